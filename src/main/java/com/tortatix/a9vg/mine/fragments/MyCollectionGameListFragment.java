/*
 * Lists the user's collected game lists page by page, with pull-to-refresh and load-more, and
 * opens a game list's details on tap. Every fetch goes through MyCollectionPresenter with 1 as the
 * second argument, and the presenter calls back showData, showStatus, onLoadFailed or onNeedLogin.
 * The page counter ties the pieces together: onRefresh sets it to 1, onLoadMore increments it, and
 * showData uses it to choose between replacing and appending rows. When the presenter reports that
 * login is needed, the login screen is opened.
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
import com.tortatix.a9vg.game.activitys.GameListDetailsActivity;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.presenters.MyCollectionPresenter;
import com.tortatix.a9vg.mine.presenters.MyCollectionView;
import com.tortatix.a9vg.mine.adapters.MyCollectionGameListAdapter;
import com.tortatix.a9vg.mine.beans.MyCollectionListBean;

import java.util.List;

public class MyCollectionGameListFragment extends BaseFragment implements
        BaseRecycleViewAdapter.OnItemClickListener,
        YRecyclerView.OnRefreshAndLoadMoreListener, MyCollectionView {


    @BindView(R.id.rcv_fragment_my_collection_list)
    YRecyclerView rcvFragmentMyCollectionList;

    private MyCollectionGameListAdapter adapter;
    /**
     * Page number of the request in flight; starts at 1 and is read by showData to place the
     * reply.
     */
    private int page = 1;

    @Override
    protected BasePresenter createPresenter() {
        // getPresenter() is cast to MyCollectionPresenter everywhere below, so this must return
        // that type.
        return newPresenter();
    }

    @Override
    public void onItemClick(Object item, int position, int viewType) {
        // Items must be DataBean instances; any other type makes this cast throw
        // ClassCastException.
        openDetails((MyCollectionListBean.DataBean) item, position, viewType);
    }

    public static MyCollectionGameListFragment newInstance(Bundle bundle) {
        MyCollectionGameListFragment myCollectionFragment = new MyCollectionGameListFragment();
        myCollectionFragment.setArguments(bundle);
        return myCollectionFragment;
    }

    protected MyCollectionPresenter newPresenter() {
        return new MyCollectionPresenter(getActivity(), this, initTag());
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
        // Uses whatever page is current, 1 unless a refresh or load-more has changed it.
        if (visible) {
            ((MyCollectionPresenter) getPresenter()).requestList(page, 1);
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
        intent2Activity(LoginActivity.class);
        // Plays bottom_in as the entering animation for the login screen; 0 means the leaving
        // screen has no animation.
        getActivity().overridePendingTransition(R.anim.bottom_in, 0);
    }

    @Override
    public void onRefresh() {
        // Setting page first makes showData replace the list rather than append to it.
        page = 1;
        ((MyCollectionPresenter) getPresenter()).requestList(page, 1);
    }

    @Override
    public void onLoadMore() {
        page++;
        ((MyCollectionPresenter) getPresenter()).requestList(page, 1);
    }

    @Override
    public void onRefreshViewData() {
        super.onRefreshViewData();
        // The base refresh hook restarts from page 1 through onRefresh.
        onRefresh();
    }

    @Override
    public void showData(List<MyCollectionListBean.DataBean> data) {
        rcvFragmentMyCollectionList.reSetStatus();
        if (adapter == null) {
            // Built only on the first reply, so the listener is attached once and the same adapter
            // holds every later page.
            adapter = new MyCollectionGameListAdapter(getActivity());
            rcvFragmentMyCollectionList.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
        if (page == 1) {
            adapter.setData(data);
            // Empty first page: status 2 is shown and updateLoadMore is not called; otherwise the
            // helper gets the list.
            if (ListUtils.isEmpty(data)) {
                this.showStatus(2);
            }else{
                RecyclerViewHelper.updateLoadMore(rcvFragmentMyCollectionList,data);
            }
        } else {
            // Example: with page at 3 after two load-mores, the page-3 reply is appended below the
            // rows of pages 1 and 2.
            RecyclerViewHelper.updateLoadMore(rcvFragmentMyCollectionList,data);
            adapter.addData(data);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_collection;
    }

    public void openDetails(MyCollectionListBean.DataBean data, int position, int viewType) {
        Bundle bundle=new Bundle();
        // game_list_id is turned into a string with String.valueOf and passed under the key "Id".
        bundle.putString("Id", String.valueOf(data.game_list_id));
        intent2Activity(GameListDetailsActivity.class,bundle);
    }
}
