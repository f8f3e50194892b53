/*
 * Loads and sends the messages of one conversation for a ChatView. loadMessages fetches from a
 * given offset; on success it sets layout status 1 and shows the list. On failure it sets layout
 * status 3, with a login prompt first when the code is CODE_NEED_LOGIN. sendMessage refuses blank
 * text and otherwise goes through the base send helper, with one callback for success and one for
 * login.
 */
package com.tortatix.a9vg.mine.mvp;

import android.content.Context;
import android.text.TextUtils;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.mine.beans.ChatListBeans;

/**
 * A private conversation.
 */
public class ChatPresenter extends BasePresenter<ChatView> {

    public ChatPresenter(Context context, ChatView view, String tag) {
        super(context, view, tag);
    }

    /** The conversation with a user, from the message at offset on. */
    public void loadMessages(int offset, String friendId) {
        RequestPacket packet = packet("/api/chat/list");
        packet.addArgument("offset", offset);
        packet.addArgument("friend_id", friendId);
        request(packet, new ResponseListener<ChatListBeans>() {
            @Override
            public void onSuccess(String result, ChatListBeans entity) {
                if (isViewAttached()) {
                    view.onLayoutStatus(1);
                    view.showChatList(entity == null ? null : entity.data);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                if (!isViewAttached()) {
                    return;
                }
                // A login failure still falls through to status 3 after the prompt.
                if (code == CODE_NEED_LOGIN) {
                    view.onLoginRequired();
                }
                view.onLayoutStatus(3);
            }
        });
    }

    /** Sends the typed text to the user. */
    public void sendMessage(String friendId) {
        final String text = view.getInputText();
        // The blank check runs on the trimmed text, yet the untrimmed text is what gets sent and
        // appended.
        if (TextUtils.isEmpty(text == null ? null : text.trim())) {
            ToastUtils.showToast("请输入内容");
            return;
        }
        RequestPacket packet = packet("/api/chat/send");
        packet.addArgument("friend_id", friendId);
        packet.addArgument("content", text);
        // text is final so the success lambda appends exactly what was sent. These lambdas call
        // the view without the attachment check the other callbacks use.
        send(packet, () -> view.appendMessage(text), () -> view.onLoginRequired());
    }
}
