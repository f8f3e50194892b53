/*
 * Pages through the user's collected news articles in a pull-to-refresh list and opens an
 * article's details on tap. MyCollectionPresenter does every fetch with 2 as the second argument
 * and calls back into showData, showStatus, onLoadFailed or onNeedLogin. The page counter is the
 * shared state: onRefresh resets it, onLoadMore raises it, a failed load lowers it again, and
 * showData reads it to replace or append rows. A login request from the presenter opens the login
 * screen.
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
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.presenters.MyCollectionPresenter;
import com.tortatix.a9vg.mine.presenters.MyCollectionView;
import com.tortatix.a9vg.mine.adapters.MyCollectionNewsListAdapter;
import com.tortatix.a9vg.mine.beans.MyCollectionListBean;
import com.tortatix.a9vg.news.activitys.NewsDetailsActivity;

import java.util.List;

/**
 * 我的收藏Fragment
 */
public class MyCollectionNewsFragment extends BaseFragment implements
        BaseRecycleViewAdapter.OnItemClickListener,
        YRecyclerView.OnRefreshAndLoadMoreListener, MyCollectionView {


    @BindView(R.id.rcv_fragment_my_collection_list)
    YRecyclerView rcvFragmentMyCollectionList;

    private MyCollectionNewsListAdapter adapter;
    /**
     * Page of the latest request; kept at 1 or above, since onLoadFailed only lowers it when it is
     * greater than 1.
     */
    private int page = 1;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onItemClick(Object item, int position, int viewType) {
        // Throws ClassCastException if the adapter supplies anything other than a DataBean.
        openDetails((MyCollectionListBean.DataBean) item, position, viewType);
    }

    public static MyCollectionNewsFragment newInstance(Bundle bundle) {
        MyCollectionNewsFragment myCollectionFragment = new MyCollectionNewsFragment();
        myCollectionFragment.setArguments(bundle);
        return myCollectionFragment;
    }

    protected MyCollectionPresenter newPresenter() {
        return new MyCollectionPresenter(getActivity(), this, initTag());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rcvFragmentMyCollectionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells the RecyclerView that item changes do not alter its own size, so it can skip
        // relayout of itself on adapter updates.
        rcvFragmentMyCollectionList.setHasFixedSize(true);
        rcvFragmentMyCollectionList.setRefreshAndLoadMoreListener(this);
    }

    @Override
    protected void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        isFirstInit = true;
        if (visible) {
            ((MyCollectionPresenter) getPresenter()).requestList(page, 2);
        }
    }


    @Override
    public void showStatus(int type) {
        showLayoutStatus(type);
    }

    @Override
    public void onLoadFailed() {
        rcvFragmentMyCollectionList.reSetStatus();
        // Rolls the page back so the next load-more asks for the same page again. Example: page 3
        // fails, page becomes 2, and the next onLoadMore requests 3 again; a failure on page 1
        // leaves it at 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onNeedLogin() {
        intent2Activity(LoginActivity.class);
        // Enter animation bottom_in for the login screen, no animation (0) for the current one.
        getActivity().overridePendingTransition(R.anim.bottom_in, 0);
    }

    @Override
    public void showData(List<MyCollectionListBean.DataBean> data) {
        rcvFragmentMyCollectionList.reSetStatus();
        if (adapter == null) {
            // Made once on the first reply; later replies reuse it and keep the single click
            // listener.
            adapter = new MyCollectionNewsListAdapter(getActivity());
            rcvFragmentMyCollectionList.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
        if (page == 1) {
            adapter.setData(data);
            // An empty first page shows status 2 without touching load-more; a non-empty one hands
            // the list to updateLoadMore.
            if (ListUtils.isEmpty(data)) {
                this.showStatus(2);
            }else{
                RecyclerViewHelper.updateLoadMore(rcvFragmentMyCollectionList,data);
            }
        } else {
            // For page 2 and beyond the reply is appended to the rows already shown.
            RecyclerViewHelper.updateLoadMore(rcvFragmentMyCollectionList,data);
            adapter.addData(data);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_collection;
    }

    @Override
    public void onRefresh() {
        // Page is reset before the request so the reply replaces the list.
        page = 1;
        ((MyCollectionPresenter) getPresenter()).requestList(page, 2);
    }

    @Override
    public void onLoadMore() {
        page++;
        ((MyCollectionPresenter) getPresenter()).requestList(page, 2);
    }

    @Override
    public void onRefreshViewData() {
        super.onRefreshViewData();
        // The base refresh hook goes through onRefresh and so restarts at page 1.
        onRefresh();
    }

    public void openDetails(MyCollectionListBean.DataBean data, int position, int viewType) {
        Bundle bundle=new Bundle();
        // news_id is converted with String.valueOf and passed under the key "Id".
        bundle.putString("Id", String.valueOf(data.news_id));
        intent2Activity(NewsDetailsActivity.class,bundle);
    }

}
