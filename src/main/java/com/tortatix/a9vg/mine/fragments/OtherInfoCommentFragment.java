/*
 * Pages one user's comment list from OtherInfoPresenter.loadCommentList into a YRecyclerView, with
 * pull-to-refresh and load-more. The fragment requests pageIndex for userId when it becomes
 * visible, on refresh and on load-more. showList then replaces the adapter data on page 1 or
 * appends on later pages. The presenter reports layout status, failures and login requests through
 * the OtherInfoView callbacks. The class also supplies its own content, error and no-data layouts.
 */
package com.tortatix.a9vg.mine.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.RecyclerViewHelper;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.presenters.OtherInfoPresenter;
import com.tortatix.a9vg.mine.presenters.OtherInfoView;
import com.tortatix.a9vg.mine.adapters.OtherUserInfoCommentListAdapter;
import com.tortatix.a9vg.mine.beans.UserInfoCommentListBean;

import java.util.List;

/**
 * 他人资料界面
 */

public class OtherInfoCommentFragment extends BaseFragment implements YRecyclerView.OnRefreshAndLoadMoreListener, OtherInfoView {

    /**
     * Assigned by OtherInfoCommentFragment_ViewBinding and nulled by its unbind().
     */
    @BindView(R.id.rcv_other_user_info_list)
    YRecyclerView rcvOtherUserInfoList;

    /**
     * Sent with every loadCommentList call; it is set only in initData.
     */
    private String userId;
    /**
     * 1 is the first page; showList replaces the data when this is 1 and appends otherwise.
     */
    private int pageIndex = 1;
    private OtherUserInfoCommentListAdapter adapter;

    public static OtherInfoCommentFragment newInstance(Bundle bundle) {
        OtherInfoCommentFragment fragment = new OtherInfoCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        isFirstInit = true;
        // Requests the current pageIndex for userId; the reply is handled by showList.
        if (isVisible) {
            ((OtherInfoPresenter) getPresenter()).loadCommentList(pageIndex, userId);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // getString returns "" when the Bundle has no "Id" entry.
            userId = savedInstanceState.getString("Id", "");
        }
        // The listener set on the next line sends refresh and load-more to onRefresh and
        // onLoadMore.
        rcvOtherUserInfoList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvOtherUserInfoList.setRefreshAndLoadMoreListener(this);
    }

    @Override
    public void onLayoutStatusChanged(int status) {
        showLayoutStatus(status);
    }

    @Override
    public void onLoadFailed() {
        rcvOtherUserInfoList.reSetStatus();
    }

    @Override
    public void goToLogin() {
        intent2Activity(LoginActivity.class);
        // Enters with bottom_in and passes 0 as the exit animation, so the current screen has
        // none.
        getActivity().overridePendingTransition(R.anim.bottom_in, 0);
    }

    /**
     * 更新
     */
    @Override
    public void onRefresh() {
        // Resetting to 1 first makes showList replace the list instead of appending.
        pageIndex = 1;
        ((OtherInfoPresenter) getPresenter()).loadCommentList(pageIndex, userId);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Raised before the request so that showList sees a page other than 1 and appends.
        pageIndex += 1;
        ((OtherInfoPresenter) getPresenter()).loadCommentList(pageIndex, userId);

    }

    /**
     * 刷新视图数据
     */
    @Override
    public void onRefreshViewData() {
        super.onRefreshViewData();
        // Restarts from page 1 through onRefresh.
        onRefresh();
    }

    @Override
    public void showList(List<UserInfoCommentListBean.DataBean> list) {
        // Resets the list's refresh and load-more state before the data changes.
        rcvOtherUserInfoList.reSetStatus();
        // Created on the first result and reused for every later page.
        if (adapter == null) {
            adapter = new OtherUserInfoCommentListAdapter(getActivity());
            rcvOtherUserInfoList.setAdapter(adapter);
        }
        // After a refresh, page 1 replaces any pages shown before.
        if (pageIndex == 1) {
            adapter.setData(list);
            // An empty first page reports status 2 and skips the load-more update.
            if (ListUtils.isEmpty(list)) {
                onLayoutStatusChanged(2);
            } else {
                RecyclerViewHelper.updateLoadMoreState(rcvOtherUserInfoList, list);
            }
        } else {
            // For page 2 and later, the load-more state is updated from the new items before they
            // are appended.
            RecyclerViewHelper.updateLoadMoreState(rcvOtherUserInfoList, list);
            adapter.addData(list);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_other_user_info_list;
    }

    @Override
    public int getErrorLayout() {
        return R.layout.other_user_info_error;
    }

    @Override
    public int getNoDataLayout() {
        return R.layout.other_user_info_nodata;
    }


    /**
     * Passes this fragment as the OtherInfoView, so the presenter's results reach showList and the
     * other callbacks.
     */
    protected OtherInfoPresenter newPresenter() {
        return new OtherInfoPresenter(getActivity(), this, initTag());
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
}
