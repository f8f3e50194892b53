/*
 * Shows a paged list of private-letter entries fetched through MyMessagePresenter, and opens
 * ChatActivity for a tapped entry. The fragment acts as the presenter's view. It requests pages
 * with loadMessages(page, 1) when it becomes visible, on pull-to-refresh and on load-more. The
 * presenter answers through showMessages, onLoadFailed, showStatus or gotoLogin. The page field is
 * shared by the request side and showMessages, which reads it to decide whether a result replaces
 * the list or extends it.
 */
package com.tortatix.a9vg.mine.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.RecyclerViewHelper;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.presenters.MyMessagePresenter;
import com.tortatix.a9vg.mine.presenters.MyMessageView;
import com.tortatix.a9vg.mine.activitys.ChatActivity;
import com.tortatix.a9vg.mine.adapters.MyMessagePrivateLetterListAdapter;
import com.tortatix.a9vg.mine.beans.MyMessagePrivateLetterBeans;

import java.util.List;

/**
 * 我的私信
 */

public class MyMessagePrivateLetterFragment extends BaseFragment implements BaseRecycleViewAdapter.OnItemClickListener, YRecyclerView.OnRefreshAndLoadMoreListener, MyMessageView {

    @BindView(R.id.rcv_fragment_my_message)
    YRecyclerView rcvFragmentMyMessage;

    /**
     * Page number for the pending request. onRefresh resets it to 1 and onLoadMore raises it
     * before asking. showMessages reads it to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * Stays null until the first showMessages call creates it, so no adapter is attached before
     * data arrives.
     */
    private MyMessagePrivateLetterListAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        // The load calls below cast getPresenter() back to MyMessagePresenter, which holds only
        // because this method builds one.
        return createMessagePresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_message;
    }

    @Override
    public void onItemClick(Object item, int position, int type) {
        // The cast assumes the adapter hands over DataBean items; any other item type throws
        // ClassCastException here.
        openChat((MyMessagePrivateLetterBeans.DataBean) item, position, type);
    }

    public static MyMessagePrivateLetterFragment newInstance(Bundle bundle) {
        MyMessagePrivateLetterFragment fragment = new MyMessagePrivateLetterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    protected MyMessagePresenter createMessagePresenter() {
        return new MyMessagePresenter(getActivity(), this, initTag());
    }

    @Override
    public void initData(Bundle bundle) {
        rcvFragmentMyMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Lets RecyclerView skip re-measuring itself when adapter contents change.
        rcvFragmentMyMessage.setHasFixedSize(true);

        // Routes the list's pull and load-more gestures to onRefresh and onLoadMore below.
        rcvFragmentMyMessage.setRefreshAndLoadMoreListener(this);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Sets the inherited flag on every visibility change, whether the fragment is shown or
        // hidden.
        isFirstInit = true;
        // Only a visible fragment requests data, and it sends the current page value without
        // resetting it to 1.
        if (isVisible) {
            ((MyMessagePresenter) getPresenter()).loadMessages(page, 1);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Resetting before the request makes showMessages treat the reply as a fresh first page
        // and replace the list.
        page = 1;
        ((MyMessagePresenter) getPresenter()).loadMessages(page, 1);
    }

    /**
     * 加载更多，上拉加载
     */
    @Override
    public void onLoadMore() {
        // The page is raised before the request. From page 1 this asks for page 2, and
        // showMessages then appends the result.
        page++;
        ((MyMessagePresenter) getPresenter()).loadMessages(page, 1);

    }

    @Override
    public void showStatus(int status) {
        showLayoutStatus(status);
    }

    @Override
    public void onLoadFailed() {
        // Stops the refresh or load-more indicator and leaves the list contents as they were.
        rcvFragmentMyMessage.reSetStatus();
    }

    @Override
    public void gotoLogin() {
        intent2Activity(LoginActivity.class);
        // Slides the login screen in from the bottom, with no exit animation for the current
        // screen.
        getActivity().overridePendingTransition(R.anim.bottom_in, 0);
    }

    @Override
    public void showMessages(List<MyMessagePrivateLetterBeans.DataBean> items) {
        // The indicator is reset first so it stops whether the result is empty or not.
        rcvFragmentMyMessage.reSetStatus();
        if (adapter == null) {
            adapter = new MyMessagePrivateLetterListAdapter(getActivity());
            rcvFragmentMyMessage.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }

        // Example: after onRefresh, page is 1 and items replace the adapter data. An empty list
        // (as ListUtils.isEmpty judges it) shows status 2 and skips the load-more update.
        if (page == 1) {
            adapter.setData(items);
            if (ListUtils.isEmpty(items)) {
                showStatus(2);
            } else {
                RecyclerViewHelper.updateLoadMore(rcvFragmentMyMessage, items);

            }

        } else {
            // A later page updates the load-more state from the new items before appending them.
            RecyclerViewHelper.updateLoadMore(rcvFragmentMyMessage, items);
            adapter.addData(items);
        }
    }

    @Override
    public void onRefreshViewData() {
        super.onRefreshViewData();
        // A refresh request from the base class restarts from page 1 through the same path as
        // pull-to-refresh.
        onRefresh();
    }

    /**
     * 打开聊天
     */
    public void openChat(MyMessagePrivateLetterBeans.DataBean data, int position, int type) {
        Bundle bundle = new Bundle();
        // If userinfo is missing, both friendId and Name are sent as empty strings instead of
        // throwing.
        bundle.putString("friendId", data.userinfo == null ? "" : data.userinfo.user_id);
        bundle.putString("Name", data.userinfo == null ? "" : StringUtils.instance().formartEmptyString(data.userinfo.nickname));
        intent2Activity(ChatActivity.class, bundle);
    }

}
