/*
 * Pages entries from MyPublishPresenter into a YRecyclerView, passing 3 as the second argument of
 * every loadPublishList call. A page is requested when the fragment becomes visible, on
 * pull-to-refresh and on load-more. The presenter answers through the MyPublishView callbacks, and
 * showPublishes replaces the data on page 1 or appends on later pages. pageIndex must be updated
 * before each request, because showPublishes reads it to choose between replacing and appending.
 * Tapping an item opens GameCommentDetailsActivity with that item's id.
 */
package com.tortatix.a9vg.mine.fragments;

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
import com.tortatix.a9vg.game.activitys.GameCommentDetailsActivity;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.presenters.MyPublishPresenter;
import com.tortatix.a9vg.mine.presenters.MyPublishView;
import com.tortatix.a9vg.mine.adapters.MyPublishReviewListAdapter;
import com.tortatix.a9vg.mine.beans.MyPublishListBean;

import java.util.List;

public class MyPublishReviewListFragment extends BaseFragment implements BaseRecycleViewAdapter.OnItemClickListener, YRecyclerView.OnRefreshAndLoadMoreListener, MyPublishView {

    /**
     * Assigned by MyPublishReviewListFragment_ViewBinding and cleared to null by its unbind().
     */
    @BindView(R.id.rcv_my_publish_list)
    YRecyclerView rcvMyPublishList;

    /**
     * Page 1 is the first page; showPublishes replaces the data on page 1 and appends on any other.
     */
    private int pageIndex = 1;

    /**
     * Built by the first showPublishes call and kept afterwards, so setOnItemClickListener runs
     * only once.
     */
    private MyPublishReviewListAdapter adapter;

    public static MyPublishReviewListFragment newInstance(Bundle data) {
        MyPublishReviewListFragment fragment = new MyPublishReviewListFragment();
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Hands this fragment to the presenter as its MyPublishView, so results come back to
     * showPublishes and the other callbacks.
     */
    protected MyPublishPresenter newPresenter() {
        return new MyPublishPresenter(getActivity(), this, initTag());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The listener registered next sends refresh and load-more events to onRefresh and
        // onLoadMore.
        rcvMyPublishList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvMyPublishList.setRefreshAndLoadMoreListener(this);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        isFirstInit = true;
        // Uses the current pageIndex, which is 1 unless onLoadMore has raised it; showPublishes
        // handles the reply.
        if (isVisible) {
            ((MyPublishPresenter) getPresenter()).loadPublishList(pageIndex, 3);
        }
    }

    /**
     * 刷新列表
     *
     * @param list
     */
    @Override
    public void showPublishes(List<MyPublishListBean.DataBean> list) {
        // Clears the list's refresh and load-more indicators before the data is changed.
        rcvMyPublishList.reSetStatus();
        if (adapter == null) {
            adapter = new MyPublishReviewListAdapter(getActivity());
            rcvMyPublishList.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
        // Page 1 replaces everything shown. For example, after a refresh resets pageIndex to 1,
        // the older pages are discarded.
        if (pageIndex == 1) {
            adapter.setData(list);
            // An empty first page switches to status 2, and the load-more state is left untouched.
            if (ListUtils.isEmpty(list)) {
                showStatus(2);
            } else {
                RecyclerViewHelper.updateLoadMoreState(rcvMyPublishList, list);
            }
        } else {
            // The load-more state is computed from the new page, and then the page is appended.
            // For example, after onLoadMore moves pageIndex from 1 to 2, the second page is added
            // below the first.
            RecyclerViewHelper.updateLoadMoreState(rcvMyPublishList, list);
            adapter.addData(list);
        }
    }

    @Override
    public void showStatus(int status) {
        showLayoutStatus(status);
    }

    @Override
    public void onLoadFailed() {
        rcvMyPublishList.reSetStatus();
    }

    @Override
    public void gotoLogin() {
        intent2Activity(LoginActivity.class);
        // bottom_in is the enter animation, and the 0 exit value means the current screen leaves
        // without an animation.
        getActivity().overridePendingTransition(R.anim.bottom_in, 0);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Going back to page 1 before the call makes the reply replace the list.
        pageIndex = 1;
        ((MyPublishPresenter) getPresenter()).loadPublishList(pageIndex, 3);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Incremented before the request so that showPublishes sees a page other than 1 and appends.
        pageIndex += 1;
        ((MyPublishPresenter) getPresenter()).loadPublishList(pageIndex, 3);
    }

    @Override
    public void onRefreshViewData() {
        super.onRefreshViewData();
        // Chains to onRefresh, so a view-level reload always starts again at page 1.
        onRefresh();
    }

    /**
     * 详情回调
     *
     * @param data
     * @param position
     * @param clickType
     */
    @Override
    public void onItemClick(Object data, int position, int clickType) {
        // The cast requires the adapter's items to be MyPublishListBean.DataBean.
        openDetail((MyPublishListBean.DataBean) data, position, clickType);
    }

    /**
     * 发表评论详情
     *
     * @param data
     * @param position
     * @param clickType
     */
    public void openDetail(MyPublishListBean.DataBean data, int position, int clickType) {
        Bundle bundle = new Bundle();
        // The id is already a String and goes to the detail screen under the key "Id".
        bundle.putString("Id", data.id);
        intent2Activity(GameCommentDetailsActivity.class, bundle);
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_publish_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns the MyPublishPresenter from newPresenter, which the getPresenter() casts in this
        // class depend on.
        return newPresenter();
    }
}
