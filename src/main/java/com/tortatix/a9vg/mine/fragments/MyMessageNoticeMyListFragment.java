/*
 * Shows the user's notices as a paged, pull-to-refresh list and opens the page each notice refers
 * to when it is tapped. MyMessagePresenter loads every page via loadMessages with 2 as the second
 * argument and returns rows through showMessages, or reports through showStatus and onLoadFailed.
 * The page field drives paging: onRefresh resets it, onLoadMore increments it, and showMessages
 * reads it to replace or append. Where a tap leads is chosen from each row's page_type, with the
 * row's page_id as the detail id.
 */
package com.tortatix.a9vg.mine.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.BindView;

import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.RecyclerViewHelper;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.forum.activitys.ForumDetailsActivity;
import com.tortatix.a9vg.game.activitys.GameCommentDetailsActivity;
import com.tortatix.a9vg.mine.presenters.MyMessagePresenter;
import com.tortatix.a9vg.mine.presenters.MyMessageView;
import com.tortatix.a9vg.mine.adapters.MyMessageNoticeMyListAdapter;
import com.tortatix.a9vg.mine.beans.MyMessagePrivateLetterBeans;
import com.tortatix.a9vg.news.activitys.CommentListActivity;

import java.util.List;

/**
 * 我的消息 - 通知 - 页面Fragment
 * <p>
 * Next:{@link MyMessagePresenter 我的消息Presenter}
 */
public class MyMessageNoticeMyListFragment extends BaseFragment implements
        BaseRecycleViewAdapter.OnItemClickListener,
        YRecyclerView.OnRefreshAndLoadMoreListener, MyMessageView {

    @BindView(R.id.rcv_fragment_my_message)
    YRecyclerView rcvFragmentMyMessage;

    private MyMessageNoticeMyListAdapter adapter;
    /**
     * 1-based page last requested, read by showMessages when the reply arrives.
     */
    private int page = 1;

    @Override
    protected BasePresenter createPresenter() {
        // getPresenter() is cast to MyMessagePresenter below, which requires this to return one.
        return newPresenter();
    }

    @Override
    public void onItemClick(Object item, int position, int viewType) {
        // Tapped items must be MyMessagePrivateLetterBeans.DataBean, or the cast throws
        // ClassCastException.
        openDetails((MyMessagePrivateLetterBeans.DataBean) item, position, viewType);
    }

    public static MyMessageNoticeMyListFragment newInstance(Bundle bundle) {
        MyMessageNoticeMyListFragment fragment = new MyMessageNoticeMyListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_message;
    }

    protected MyMessagePresenter newPresenter() {
        return new MyMessagePresenter(getActivity(), this, initTag());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rcvFragmentMyMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvFragmentMyMessage.setRefreshAndLoadMoreListener(this);
    }

    @Override
    protected void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        isFirstInit = true;
        if (visible) {
            ((MyMessagePresenter) getPresenter()).loadMessages(page, 2);
        }
    }

    public void openDetails(MyMessagePrivateLetterBeans.DataBean data, int position, int viewType) {
        Bundle bundle=new Bundle();
        bundle.putString("Id",data.page_id);
        // TextUtils.equals tolerates null, so a null page_type matches none of the named types and
        // falls through to the forum details screen; "gamelist" opens nothing.
        if (TextUtils.equals(data.page_type,"article")){
            intent2Activity(CommentListActivity.class,bundle);
        }else if (TextUtils.equals(data.page_type,"review")){
            intent2Activity(GameCommentDetailsActivity.class,bundle);
        }else if (TextUtils.equals(data.page_type,"gamelist")){
            // nothing is opened for game lists
        }else{
            intent2Activity(ForumDetailsActivity.class,bundle);
        }
    }

    @Override
    public void gotoLogin() {

    }

    @Override
    public void showStatus(int type) {
        showLayoutStatus(type);
    }

    @Override
    public void onLoadFailed() {
        rcvFragmentMyMessage.reSetStatus();
    }

    @Override
    public void onRefresh() {
        // Resetting first makes showMessages treat the reply as page 1 and replace the list.
        page = 1;
        ((MyMessagePresenter) getPresenter()).loadMessages(page, 2);
    }

    @Override
    public void onLoadMore() {
        page++;
        ((MyMessagePresenter) getPresenter()).loadMessages(page, 2);
    }

    @Override
    public void onRefreshViewData() {
        super.onRefreshViewData();
        // The base refresh hook reuses onRefresh, restarting from page 1.
        onRefresh();
    }

    @Override
    public void showMessages(List<MyMessagePrivateLetterBeans.DataBean> data) {
        rcvFragmentMyMessage.reSetStatus();
        // Created on the first reply only, so the click listener is attached once.
        if (adapter == null) {
            adapter = new MyMessageNoticeMyListAdapter(getActivity());
            rcvFragmentMyMessage.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
        if (page == 1) {
            adapter.setData(data);
            // An empty first page shows status 2 and skips updateLoadMore; otherwise the helper
            // receives the list.
            if (ListUtils.isEmpty(data)) {
                this.showStatus(2);
            }else{
                RecyclerViewHelper.updateLoadMore(rcvFragmentMyMessage,data);
            }
        } else {
            // Example: after onLoadMore moves page from 1 to 2, the page-2 notices are appended
            // under the first page's rows.
            RecyclerViewHelper.updateLoadMore(rcvFragmentMyMessage,data);
            adapter.addData(data);
        }
    }

}
