/*
 * Conversation screen with one friend: it lists messages in a YRecyclerView, sends typed text and
 * loads more history on pull-to-refresh. ChatPresenter is asked for pages through loadMessages
 * with currentCount and friendId, and delivers them to showChatList. getInputText exposes the
 * typed text through ChatView, and appendMessage adds a sent message locally. currentCount mirrors
 * the adapter's item count and decides whether a result replaces the list (0) or is prepended as
 * history.
 */
package com.tortatix.a9vg.mine.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obvadex.base.utils.DateUtils;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.UiUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.mvp.ChatPresenter;
import com.tortatix.a9vg.mine.mvp.ChatView;
import com.tortatix.a9vg.mine.adapters.ChatListAdapter;
import com.tortatix.a9vg.mine.beans.ChatListBeans;

/**
 * 与某人的聊天界面
 */

public class ChatActivity extends BaseActivity implements YRecyclerView.OnRefreshAndLoadMoreListener, ChatView {

    @BindView(R.id.rcv_chat_list)
    YRecyclerView rcvChatList;
    @BindView(R.id.et_chat_edit_content)
    EditText etChatEditContent;
    @BindView(R.id.tv_chat_send)
    TextView tvChatSend;

    private ChatListAdapter adapter;
    private String friendId;
    private String friendName;
    /**
     * Items already shown; it is the first argument to loadMessages and the first-load test in
     * showChatList.
     */
    private int currentCount = 0;

    @Override
    protected BasePresenter createPresenter() {
        return createChatPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_chat;
    }

    @Override
    public void initToobarData() {
        super.initToobarData();
        setActionbarLeftIcon(R.drawable.icon_left_back);
    }

    /**
     * 创建 ChatPresenter
     */
    protected ChatPresenter createChatPresenter() {
        return new ChatPresenter(this, this, initTag());
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        onBackPressed();
    }

    @Override
    public void initData(Bundle bundle) {
        // getString with a default yields an empty string for a missing key; with no bundle at all
        // both fields stay null.
        if (bundle != null) {
            friendId = bundle.getString("friendId", "");
            friendName = bundle.getString("Name", "");
        }
        setActionbarTitle(friendName);
        rcvChatList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvChatList.setRefreshAndLoadMoreListener(this);
        // Only pull-to-refresh is used; onLoadMore is empty, and onRefresh fetches the next page.
        rcvChatList.setLoadMoreEnabled(false);
        ((ChatPresenter) getPresenter()).loadMessages(currentCount, friendId);

    }

    @Override
    public void onLoginRequired() {
        intent2Activity(LoginActivity.class);
        overridePendingTransition(R.anim.bottom_in, 0);
    }

    @OnTextChanged(R.id.et_chat_edit_content)
    public void onTextChanged() {
        // Restyles the send button on every edit: unchecked look while the input is empty, white
        // text on bg_login_next otherwise.
        if (TextUtils.isEmpty(getInputText())) {
            tvChatSend.setTextColor(getResources().getColor(R.color.c_0098EE));
            tvChatSend.setBackgroundResource(R.drawable.bg_chat_send_uncheck);
        } else {
            tvChatSend.setTextColor(Color.WHITE);
            tvChatSend.setBackgroundResource(R.drawable.bg_login_next);
        }
    }

    @Override
    public void onLayoutStatus(int type) {
        // Only resets the list's refresh state; the type argument is not used here, unlike the
        // other screens that call showLayoutStatus.
        rcvChatList.reSetStatus();
    }

    @Override
    public void showChatList(final ChatListBeans.DataBean data) {
        rcvChatList.reSetStatus();
        // Created on the first result and reused afterwards.
        if (adapter == null) {
            adapter = new ChatListAdapter(this);
            rcvChatList.setAdapter(adapter);
        }
        // A zero count replaces the list and scrolls to position data.message.size(), e.g. 20 for
        // 20 messages, which moves toward the end of the list.
        if (currentCount == 0) {
            if (data != null) {
                adapter.setData(data);
            }
            if (data != null && !ListUtils.isEmpty(data.message)) {
                rcvChatList.scrollToPosition(data.message.size());
            }
        } else {
            // Later results come from onRefresh and go to prependHistory without any scrolling.
            adapter.prependHistory(data);
        }

        // Recomputed after every load, e.g. if prepending brings the adapter to 35 items the next
        // refresh requests with 35.
        currentCount = adapter.getItemCount();
    }

    @Override
    public String getInputText() {
        return UiUtils.instance().getText(etChatEditContent);
    }

    @Override
    public void appendMessage(String content) {
        // The input is cleared even when adapter is null, so a send before the first load shows no
        // local message and leaves currentCount unchanged.
        etChatEditContent.setText("");
        if (adapter != null){
            // Built locally from the current user's id and the current date, so it appears without
            // a reload; the count is updated to keep the next offset in step.
            ChatListBeans.MessageBean bean = new ChatListBeans.MessageBean();
            bean.content = content;
            bean.authorid = UserManager.getInstance().getUserId();
            bean.created_at = DateUtils.instance().getNowDate();
            adapter.addMessage(bean);
            currentCount = adapter.getItemCount();
        }
    }

    @OnClick(R.id.tv_chat_send)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_chat_send:
                ((ChatPresenter) getPresenter()).sendMessage(friendId);
                break;
        }
    }

    /**
     * If the first load returned nothing, currentCount is still 0 and this result replaces the
     * list instead of being prepended.
     */
    @Override
    public void onRefresh() {
        ((ChatPresenter) getPresenter()).loadMessages(currentCount, friendId);
    }

    @Override
    public void onLoadMore() {

    }
}
