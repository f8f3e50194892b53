/*
 * Shows a paged list of reply entries fetched through MyMessagePresenter with list code 3. Tapping
 * an entry opens a detail screen chosen by its page_type. Visibility, pull-to-refresh and
 * load-more call loadMessages(page, 3), and the presenter answers through showMessages,
 * onLoadFailed, showStatus or gotoLogin. The page field links the two sides: showMessages reads it
 * to decide whether a result replaces the list or extends it.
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
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.presenters.MyMessagePresenter;
import com.tortatix.a9vg.mine.presenters.MyMessageView;
import com.tortatix.a9vg.mine.adapters.MyMessageReplyListAdapter;
import com.tortatix.a9vg.mine.beans.MyMessagePrivateLetterBeans;
import com.tortatix.a9vg.news.activitys.CommentListActivity;

import java.util.List;

/**
 * 我回复的
 */

public class MyMessageReplyListFragment extends BaseFragment implements BaseRecycleViewAdapter.OnItemClickListener, YRecyclerView.OnRefreshAndLoadMoreListener, MyMessageView {

    @BindView(R.id.rcv_fragment_my_message)
    YRecyclerView rcvFragmentMyMessage;

    /**
     * Page number for the pending request. onRefresh resets it to 1, onLoadMore raises it before
     * asking, and showMessages reads it.
     */
    private int page = 1;
    /**
     * Created on the first showMessages call; null until then.
     */
    private MyMessageReplyListAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        // The load calls cast getPresenter() to MyMessagePresenter, which holds only because this
        // method returns one.
        return createMessagePresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_message;
    }

    @Override
    public void onItemClick(Object item, int position, int type) {
        // The cast assumes every clicked item is a DataBean; anything else throws
        // ClassCastException.
        openDetail((MyMessagePrivateLetterBeans.DataBean) item, position, type);
    }

    public static MyMessageReplyListFragment newInstance(Bundle bundle) {
        MyMessageReplyListFragment fragment = new MyMessageReplyListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    protected MyMessagePresenter createMessagePresenter() {
        return new MyMessagePresenter(getActivity(), this, initTag());
    }

    @Override
    public void initData(Bundle bundle) {
        rcvFragmentMyMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull and load-more gestures call back into onRefresh and onLoadMore.
        rcvFragmentMyMessage.setRefreshAndLoadMoreListener(this);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Sets the inherited flag on each visibility change, shown or hidden.
        isFirstInit = true;
        // Only a visible fragment loads, and it uses whatever page is current instead of starting
        // again at 1.
        if (isVisible) {
            ((MyMessagePresenter) getPresenter()).loadMessages(page, 3);
        }
    }


    /**
     * 打开详情
     */
    public void openDetail(MyMessagePrivateLetterBeans.DataBean data, int position, int type) {
        Bundle bundle = new Bundle();
        // Every destination receives the entry's page_id under Id; page_type only picks the target
        // activity.
        bundle.putString("Id", data.page_id);
        // TextUtils.equals accepts null, so a null page_type matches none of the three strings and
        // reaches the final branch.
        if (TextUtils.equals(data.page_type, "article")) {
            intent2Activity(CommentListActivity.class, bundle);
        } else if (TextUtils.equals(data.page_type, "review")) {
            intent2Activity(GameCommentDetailsActivity.class, bundle);
        } else if (TextUtils.equals(data.page_type, "gamelist")) {
            // Entries of type gamelist open nothing; the bundle is simply dropped.
            return;
        } else {
            // Any other page_type, including empty or null, opens ForumDetailsActivity.
            intent2Activity(ForumDetailsActivity.class, bundle);
        }
    }

    @Override
    public void showStatus(int status) {
        showLayoutStatus(status);
    }

    @Override
    public void onLoadFailed() {
        // Stops the refresh or load-more indicator and keeps the current list.
        rcvFragmentMyMessage.reSetStatus();
    }

    @Override
    public void gotoLogin() {
        intent2Activity(LoginActivity.class);
        // Login slides in from the bottom, with no exit animation for this screen.
        getActivity().overridePendingTransition(R.anim.bottom_in, 0);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Resetting first makes showMessages replace the list instead of appending to it.
        page = 1;
        ((MyMessagePresenter) getPresenter()).loadMessages(page, 3);
    }

    /**
     * 加载更多，上拉加载
     */
    @Override
    public void onLoadMore() {
        // The page is raised before the call. From page 1 this requests page 2, whose items
        // showMessages appends.
        page++;
        ((MyMessagePresenter) getPresenter()).loadMessages(page, 3);

    }

    @Override
    public void onRefreshViewData() {
        super.onRefreshViewData();
        // A refresh triggered by the base class restarts from page 1.
        onRefresh();
    }

    @Override
    public void showMessages(List<MyMessagePrivateLetterBeans.DataBean> items) {
        // Resetting before the branch stops the indicator in every case, including an empty page.
        rcvFragmentMyMessage.reSetStatus();
        if (adapter == null) {
            adapter = new MyMessageReplyListAdapter(getActivity());
            rcvFragmentMyMessage.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }

        // Example: with page 1, items replace the adapter data. An empty list shows status 2 and
        // leaves the load-more state untouched; otherwise updateLoadMore runs.
        if (page == 1) {
            adapter.setData(items);
            if (ListUtils.isEmpty(items)) {
                showStatus(2);
            } else {
                RecyclerViewHelper.updateLoadMore(rcvFragmentMyMessage, items);
            }

        } else {
            // A later page updates the load-more state from its items, then appends them.
            RecyclerViewHelper.updateLoadMore(rcvFragmentMyMessage, items);
            adapter.addData(items);
        }

    }
}
