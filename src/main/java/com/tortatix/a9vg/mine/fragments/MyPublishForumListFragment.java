/*
 * Shows a paged list of published forum entries fetched through MyPublishPresenter with list code
 * 4. Tapping an entry opens ForumDetailsActivity for that entry's tid. Visibility, pull-to-refresh
 * and load-more call loadPublishList(page, 4), and results come back through showPublishes,
 * onLoadFailed or showStatus. The page field is shared: showPublishes reads it to decide between
 * replacing the list and appending to it.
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
import com.tortatix.a9vg.forum.activitys.ForumDetailsActivity;
import com.tortatix.a9vg.mine.presenters.MyPublishPresenter;
import com.tortatix.a9vg.mine.presenters.MyPublishView;
import com.tortatix.a9vg.mine.adapters.MyPublishForumListAdapter;
import com.tortatix.a9vg.mine.beans.MyPublishListBean;

import java.util.List;

/**
 * 我发布的帖子
 */

public class MyPublishForumListFragment extends BaseFragment
        implements BaseRecycleViewAdapter.OnItemClickListener, YRecyclerView.OnRefreshAndLoadMoreListener, MyPublishView {

    @BindView(R.id.rcv_my_publish_list)
    YRecyclerView rcvMyPublishList;

    /**
     * Page number for the pending request. onRefresh resets it to 1, onLoadMore raises it before
     * asking, and showPublishes reads it.
     */
    private int page = 1;
    /**
     * Stays null until the first showPublishes call creates it.
     */
    private MyPublishForumListAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return createPublishPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_publish_list;
    }

    @Override
    public void onItemClick(Object item, int position, int type) {
        // The cast assumes clicked items are DataBean; anything else throws ClassCastException.
        openForumDetail((MyPublishListBean.DataBean) item, position, type);

    }

    protected MyPublishPresenter createPublishPresenter() {
        return new MyPublishPresenter(getActivity(), this, initTag());
    }

    public static MyPublishForumListFragment newInstance(Bundle bundle) {
        MyPublishForumListFragment fragment = new MyPublishForumListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {
        rcvMyPublishList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull and load-more gestures call back into onRefresh and onLoadMore.
        rcvMyPublishList.setRefreshAndLoadMoreListener(this);
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Set on each visibility change, shown or hidden.
        isFirstInit = true;
        // Requests only while visible, using the current page value.
        if (isVisible) {
            ((MyPublishPresenter) getPresenter()).loadPublishList(page, 4);
        }
    }


    @Override
    public void showPublishes(List<MyPublishListBean.DataBean> items) {
        // Stops the indicator first, so it ends even when the page comes back empty.
        rcvMyPublishList.reSetStatus();
        if (adapter == null) {
            adapter = new MyPublishForumListAdapter(getActivity());
            rcvMyPublishList.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }

        // Example: with page 1, items replace the adapter data. An empty list shows status 2
        // instead of updating load-more.
        if (page == 1) {
            adapter.setData(items);
            if (ListUtils.isEmpty(items)) {
                showStatus(2);
            } else {
                RecyclerViewHelper.updateLoadMore(rcvMyPublishList, items);

            }

        } else {
            // A later page updates the load-more state from its items, then appends them.
            RecyclerViewHelper.updateLoadMore(rcvMyPublishList, items);
            adapter.addData(items);
        }

    }

    @Override
    public void gotoLogin() {

    }

    @Override
    public void showStatus(int status) {
        showLayoutStatus(status);
    }

    @Override
    public void onLoadFailed() {
        // Ends the refresh or load-more indicator and keeps the list as it is.
        rcvMyPublishList.reSetStatus();
    }


    public void openForumDetail(MyPublishListBean.DataBean data, int position, int type) {
        Bundle bundle = new Bundle();
        // The key is Id, but the value is the entry's tid rather than a page_id.
        bundle.putString("Id", data.tid);
        intent2Activity(ForumDetailsActivity.class, bundle);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Resetting before the call makes showPublishes replace the list.
        page = 1;
        ((MyPublishPresenter) getPresenter()).loadPublishList(page, 4);
    }

    /**
     * 加载更多，上拉加载
     */
    @Override
    public void onLoadMore() {
        // The page is raised before asking. From page 1 this requests page 2, which is appended.
        page++;
        ((MyPublishPresenter) getPresenter()).loadPublishList(page, 4);

    }

    @Override
    public void onRefreshViewData() {
        super.onRefreshViewData();
        // A base-class refresh request restarts from page 1.
        onRefresh();
    }
}
