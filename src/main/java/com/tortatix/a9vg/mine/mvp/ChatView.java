package com.tortatix.a9vg.mine.mvp;

import com.tortatix.a9vg.mine.beans.ChatListBeans;

/**
 * The chat screen as its presenter sees it: what the presenter calls back.
 */
public interface ChatView {

    void onLoginRequired();

    void onLayoutStatus(int type);

    void showChatList(final ChatListBeans.DataBean data);

    String getInputText();

    void appendMessage(String content);
}
