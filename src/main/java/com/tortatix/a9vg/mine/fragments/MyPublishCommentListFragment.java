/*
 * Shows a paged list of published comment entries fetched through MyPublishPresenter with list
 * code 2. Tapping an entry opens a news, game or game-comment screen, chosen by the click type the
 * adapter reports. Visibility, pull-to-refresh and load-more call loadPublishList(page, 2), and
 * the presenter answers through showPublishes, onLoadFailed, showStatus or gotoLogin. The page
 * field is the state that showPublishes reads to decide whether a result replaces the list or
 * extends it.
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
import com.tortatix.a9vg.game.activitys.GameDetailsActivity;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.presenters.MyPublishPresenter;
import com.tortatix.a9vg.mine.presenters.MyPublishView;
import com.tortatix.a9vg.mine.adapters.MyPublishCommentListAdapter;
import com.tortatix.a9vg.mine.beans.MyPublishListBean;
import com.tortatix.a9vg.news.activitys.NewsDetailsActivity;

import java.util.List;

/**
 * 我的评论
 */

public class MyPublishCommentListFragment extends BaseFragment implements BaseRecycleViewAdapter.OnItemClickListener, YRecyclerView.OnRefreshAndLoadMoreListener, MyPublishView {

    @BindView(R.id.rcv_my_publish_list)
    YRecyclerView rcvMyPublishList;

    /**
     * Page number for the pending request. onRefresh resets it to 1, onLoadMore raises it first,
     * and showPublishes reads it.
     */
    private int page = 1;
    /**
     * Created on the first showPublishes call, so it is null before any data arrives.
     */
    private MyPublishCommentListAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        // The load calls cast getPresenter() to MyPublishPresenter, which holds only because this
        // method returns one.
        return createPublishPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_publish_list;
    }

    @Override
    public void onItemClick(Object item, int position, int type) {
        // The type argument from the adapter is passed on and decides the destination in
        // openDetail.
        openDetail((MyPublishListBean.DataBean) item, position, type);
    }

    public static MyPublishCommentListFragment newInstance(Bundle bundle) {
        MyPublishCommentListFragment fragment = new MyPublishCommentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    protected MyPublishPresenter createPublishPresenter() {
        return new MyPublishPresenter(getActivity(), this, initTag());
    }

    @Override
    public void initData(Bundle bundle) {
        rcvMyPublishList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Connects the list's pull and load-more gestures to onRefresh and onLoadMore.
        rcvMyPublishList.setRefreshAndLoadMoreListener(this);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Set on every visibility change, both when shown and when hidden.
        isFirstInit = true;
        // Loading happens only when visible, and it uses the current page value instead of
        // resetting it.
        if (isVisible) {
            ((MyPublishPresenter) getPresenter()).loadPublishList(page, 2);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Resetting before the call makes showPublishes replace the list.
        page = 1;
        ((MyPublishPresenter) getPresenter()).loadPublishList(page, 2);
    }

    /**
     * 加载更多，上拉加载
     */
    @Override
    public void onLoadMore() {
        // The page is raised before asking. From page 1 the call requests page 2, and
        // showPublishes appends it.
        page++;
        ((MyPublishPresenter) getPresenter()).loadPublishList(page, 2);

    }

    @Override
    public void showPublishes(List<MyPublishListBean.DataBean> items) {
        // Stops the refresh or load-more indicator before either branch, so it ends even for an
        // empty result.
        rcvMyPublishList.reSetStatus();
        if (adapter == null) {
            adapter = new MyPublishCommentListAdapter(getActivity());
            rcvMyPublishList.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }

        // Example: with page 1, items replace the adapter data. An empty list shows status 2 and
        // skips updateLoadMore; otherwise the load-more state is updated.
        if (page == 1) {
            adapter.setData(items);
            if(ListUtils.isEmpty(items)){
                showStatus(2);
            }else {
                RecyclerViewHelper.updateLoadMore(rcvMyPublishList, items);

            }

        } else {
            // A later page updates the load-more state from its items, then appends them.
            RecyclerViewHelper.updateLoadMore(rcvMyPublishList, items);
            adapter.addData(items);
        }

    }

    @Override
    public void showStatus(int status) {
        showLayoutStatus(status);
    }

    @Override
    public void onLoadFailed() {
        // Ends the indicator without changing the list.
        rcvMyPublishList.reSetStatus();
    }

    @Override
    public void gotoLogin() {
        intent2Activity(LoginActivity.class);
        // Login slides in from the bottom, with no exit animation for this screen.
        getActivity().overridePendingTransition(R.anim.bottom_in, 0);
    }

    @Override
    public void onRefreshViewData() {
        super.onRefreshViewData();
        // A base-class refresh request restarts from page 1.
        onRefresh();
    }

    /**
     * 打开详情
     */
    public void openDetail(MyPublishListBean.DataBean data, int position, int type) {
        // type 0 opens NewsDetailsActivity, 1 opens GameDetailsActivity and 2 opens
        // GameCommentDetailsActivity. Each receives the entry's page_id under Id.
        switch (type) {
            case 0: {
                Bundle bundle = new Bundle();
                bundle.putString("Id", data.page_id);
                intent2Activity(NewsDetailsActivity.class, bundle);
                break;
            }
            case 1: {
                Bundle bundle = new Bundle();
                bundle.putString("Id", data.page_id);
                intent2Activity(GameDetailsActivity.class, bundle);
                break;
            }
            case 2: {
                Bundle bundle = new Bundle();
                bundle.putString("Id", data.page_id);
                intent2Activity(GameCommentDetailsActivity.class, bundle);
                break;
            }
            // Any other type value opens nothing.
            default: {
                break;
            }
        }
    }

}
