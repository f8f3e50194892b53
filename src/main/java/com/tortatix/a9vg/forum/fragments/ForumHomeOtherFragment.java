/*
 * Paged thread list shown inside a forum home tab. initData turns the bundle's position and order
 * into a tab type and sort order. The fragment asks ForumHomeOtherPresenter for a page whenever it
 * becomes visible, and again on refresh or load-more. The presenter answers through showPlateList
 * or showStatus. The adapter is created on the first result; page 1 replaces the rows and later
 * pages append them. Tapping a row opens ForumDetailsActivity with the thread's tid under key
 * "Id".
 */
package com.tortatix.a9vg.forum.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.RecyclerViewHelper;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.forum.presenters.ForumHomeOtherPresenter;
import com.tortatix.a9vg.forum.presenters.ForumHomeOtherView;
import com.tortatix.a9vg.forum.activitys.ForumDetailsActivity;
import com.tortatix.a9vg.forum.adapters.ForumPlateDetailsListAdapter;
import com.tortatix.a9vg.forum.beans.ForumPlateDetailsListBean;

import java.util.List;

public class ForumHomeOtherFragment extends BaseFragment implements
        BaseRecycleViewAdapter.OnItemClickListener, YRecyclerView.OnRefreshAndLoadMoreListener, ForumHomeOtherView {

    /**
     * The page is 1-based. Refresh resets it, load-more advances it, and showPlateList reads it to
     * choose between replacing and appending rows.
     */
    private int pageIndex = 1;
    /**
     * Sent with every page request. It stays 0 unless the bundle position is 2 or 3.
     */
    private int tabType = 0;
    private int sortOrder = 0;

    @BindView(R.id.rcv_fragment_forum_home_other_list)
    YRecyclerView rcvFragmentForumHomeOtherList;

    private ForumPlateDetailsListAdapter adapter;

    /**
     * Delegates to buildPresenter, so overriding that method changes which presenter this fragment
     * uses.
     */
    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void onItemClick(Object obj, int position, int type) {
        // The cast assumes each clicked item is a ForumPlateDetailsListBean.DataBean; any other
        // type throws ClassCastException.
        openPlateDetails((ForumPlateDetailsListBean.DataBean) obj, position, type);
    }

    public static ForumHomeOtherFragment newInstance(Bundle bundle) {
        ForumHomeOtherFragment fragment = new ForumHomeOtherFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    protected ForumHomeOtherPresenter buildPresenter() {
        return new ForumHomeOtherPresenter(getActivity(), this, initTag());
    }

    @Override
    public void initData(Bundle bundle) {
        // Argument position 2 maps to tabType 1 and 3 maps to tabType 2. Any other value, or no
        // arguments, keeps 0.
        if (bundle != null) {
            int position = bundle.getInt("position", 0);
            // The sort order is taken from the bundle as-is, defaulting to 0, and sent with every
            // page request.
            sortOrder = bundle.getInt("order", 0);

            if (position == 2) {
                tabType = 1;
            } else if (position == 3) {
                tabType = 2;
            }
        }


        rcvFragmentForumHomeOtherList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The fragment itself answers refresh and load-more.
        rcvFragmentForumHomeOtherList.setRefreshAndLoadMoreListener(this);

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        isFirstInit = true;
        // Each time the fragment becomes visible it requests the current pageIndex, which is not
        // reset here. For example, after two load-mores pageIndex is 3, so becoming visible again
        // requests page 3 and showPlateList appends that page.
        if(isVisible) {
            ((ForumHomeOtherPresenter) getPresenter()).loadPlateList(pageIndex, tabType, sortOrder);
        }
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes showPlateList replace the rows instead of appending them.
        pageIndex = 1;
        ((ForumHomeOtherPresenter) getPresenter()).loadPlateList(pageIndex, tabType, sortOrder);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so the response is treated as a later page and appended.
        pageIndex++;
        ((ForumHomeOtherPresenter) getPresenter()).loadPlateList(pageIndex, tabType, sortOrder);
    }

    @Override
    public void showStatus(int pageStatus) {
        showLayoutStatus(pageStatus);
    }

    @Override
    public void showPlateList(List<ForumPlateDetailsListBean.DataBean> entryBeanList) {
        // The list's refresh and load state is reset before the new rows are handled.
        rcvFragmentForumHomeOtherList.reSetStatus();
        if (adapter == null) {
            adapter = new ForumPlateDetailsListAdapter(getActivity());
            adapter.setOnItemClickListener(this);
            rcvFragmentForumHomeOtherList.setAdapter(adapter);
        }
        // On page 1 the rows are replaced. An empty first page shows status 2 instead of updating
        // the load-more state.
        if (pageIndex == 1) {
            adapter.setData(entryBeanList);
            if (ListUtils.isEmpty(entryBeanList)) {
                showStatus(2);
            } else {
                RecyclerViewHelper.updateLoadMoreStatus(rcvFragmentForumHomeOtherList, entryBeanList);
            }
        } else {
            // For later pages the load-more state is updated from the new batch before the rows
            // are appended.
            RecyclerViewHelper.updateLoadMoreStatus(rcvFragmentForumHomeOtherList, entryBeanList);
            adapter.addData(entryBeanList);
        }

    }

    /**
     * @func:查看帖子详情
     */
    public void openPlateDetails(ForumPlateDetailsListBean.DataBean bean, int position, int type) {
        Bundle bundle = new Bundle();
        // The detail screen receives the thread id under key "Id".
        bundle.putString("Id", bean.tid);
        intent2Activity(ForumDetailsActivity.class, bundle);
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_forum_home_other;
    }

}
