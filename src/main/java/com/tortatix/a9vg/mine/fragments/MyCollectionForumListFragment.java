/*
 * Shows the user's collected forum threads as a paged, pull-to-refresh list and opens a thread's
 * detail screen when a row is tapped. MyCollectionPresenter does the fetching, always with 3 as
 * the second argument, and answers through showData, showStatus and onLoadFailed. The page field
 * is the shared state: onRefresh resets it to 1, onLoadMore increments it, and showData reads it
 * to decide whether a result replaces the list or is appended. Becoming visible and the base
 * class's refresh hook both start a request.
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
import com.tortatix.a9vg.mine.presenters.MyCollectionPresenter;
import com.tortatix.a9vg.mine.presenters.MyCollectionView;
import com.tortatix.a9vg.mine.adapters.MyCollectionForumListAdapter;
import com.tortatix.a9vg.mine.beans.MyCollectionListBean;

import java.util.List;

/**
 * 我的收藏 Fragment
 */
public class MyCollectionForumListFragment extends BaseFragment implements
        BaseRecycleViewAdapter.OnItemClickListener,
        YRecyclerView.OnRefreshAndLoadMoreListener, MyCollectionView {

    @BindView(R.id.rcv_fragment_my_collection_list)
    YRecyclerView rcvFragmentMyCollectionList;

    private MyCollectionForumListAdapter adapter;
    /**
     * 1-based page last requested; showData assumes it still holds the requested page when the
     * reply arrives.
     */
    private int page = 1;

    @Override
    protected BasePresenter createPresenter() {
        // Each getPresenter() cast to MyCollectionPresenter below depends on this returning that
        // type.
        return newPresenter();
    }

    @Override
    public void onItemClick(Object item, int position, int viewType) {
        // The adapter must hand back DataBean items, or this cast throws ClassCastException.
        openDetails((MyCollectionListBean.DataBean) item, position, viewType);
    }

    public static MyCollectionForumListFragment newInstance(Bundle bundle) {
        MyCollectionForumListFragment myCollectionFragment = new MyCollectionForumListFragment();
        myCollectionFragment.setArguments(bundle);
        return myCollectionFragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rcvFragmentMyCollectionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvFragmentMyCollectionList.setRefreshAndLoadMoreListener(this);
    }

    @Override
    protected void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        isFirstInit = true;
        // Requests the current page, which stays 1 until a refresh or load-more changes it.
        if (visible) {
            ((MyCollectionPresenter) getPresenter()).requestList(page, 3);
        }
    }

    protected MyCollectionPresenter newPresenter() {
        return new MyCollectionPresenter(getActivity(), this, initTag());
    }

    @Override
    public void showData(List<MyCollectionListBean.DataBean> data) {
        rcvFragmentMyCollectionList.reSetStatus();
        // Created lazily on the first reply, so the click listener is registered once and later
        // replies reuse the same adapter.
        if (adapter == null) {
            adapter = new MyCollectionForumListAdapter(getActivity());
            rcvFragmentMyCollectionList.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
        if (page == 1) {
            adapter.setData(data);
            // An empty first page switches the layout to status 2 and skips updateLoadMore; a
            // non-empty one passes the list to the helper.
            if (ListUtils.isEmpty(data)) {
                this.showStatus(2);
            }else{
                RecyclerViewHelper.updateLoadMore(rcvFragmentMyCollectionList,data);
            }
        } else {
            // Example: onLoadMore moves page from 1 to 2, and the page-2 reply lands here and is
            // appended after the page-1 rows.
            RecyclerViewHelper.updateLoadMore(rcvFragmentMyCollectionList,data);
            adapter.addData(data);
        }
    }

    @Override
    public void showStatus(int type) {
        showLayoutStatus(type);
    }

    @Override
    public void onLoadFailed() {
        rcvFragmentMyCollectionList.reSetStatus();
    }

    @Override
    public void onNeedLogin() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_collection;
    }

    @Override
    public void onRefresh() {
        // Reset before requesting so showData treats the reply as a fresh first page.
        page = 1;
        ((MyCollectionPresenter) getPresenter()).requestList(page, 3);
    }

    @Override
    public void onLoadMore() {
        page++;
        ((MyCollectionPresenter) getPresenter()).requestList(page, 3);
    }

    @Override
    public void onRefreshViewData() {
        super.onRefreshViewData();
        // Sends the base class's refresh hook through onRefresh, so it also restarts from page 1.
        onRefresh();
    }

    public void openDetails(MyCollectionListBean.DataBean data, int position, int viewType) {
        Bundle bundle=new Bundle();
        bundle.putString("Id",data.tid);
        intent2Activity(ForumDetailsActivity.class,bundle);
    }
}
