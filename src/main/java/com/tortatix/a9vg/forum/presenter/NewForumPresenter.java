package com.tortatix.a9vg.forum.presenter;

import android.content.Context;
import android.text.TextUtils;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.forum.beans.ForumCommentBean;
import java.util.ArrayList;

/**
 * Posts a new thread or a reply.
 */
public class NewForumPresenter extends BasePresenter<NewForumView> {

    public NewForumPresenter(Context context, NewForumView view, String tag) {
        super(context, view, tag);
    }

    /** Posts a new thread with the typed title and content on the board. */
    public void publishForum(String boardId) {
        if (TextUtils.isEmpty(view.getTitleText())) {
            ToastUtils.showToast("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(view.getContentText())) {
            ToastUtils.showToast("请输入内容");
            return;
        }
        RequestPacket packet = packet("/api/forum/publish");
        packet.addArgument("fid", boardId);
        packet.addArgument("title", view.getTitleText());
        packet.addArgument("content", view.getContentText());
        packet.addArgument("images", TextUtils.join(",", view.getImageList() == null ? new ArrayList<String>() : view.getImageList()));
        request(packet, new ResponseListener<ForumCommentBean>() {
            @Override
            public void onSuccess(String result, ForumCommentBean entity) {
                if (isViewAttached()) {
                    view.onSendSuccess(entity);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                ToastUtils.showToast(error);
                if (isViewAttached() && code == CODE_NEED_LOGIN) {
                    view.navigateToLogin();
                }
            }
        });
    }

    /** Replies to the thread (or to one of its posts when replyId is set) with the typed content. */
    public void sendReply(String threadId, String replyId) {
        if (TextUtils.isEmpty(view.getContentText())) {
            ToastUtils.showToast("请输入内容");
            return;
        }
        RequestPacket packet = packet("/api/forum/reply");
        packet.addArgument("tid", threadId);
        packet.addArgument("reply_id", replyId == null ? "" : replyId);
        packet.addArgument("content", view.getContentText());
        request(packet, new ResponseListener<ForumCommentBean>() {
            @Override
            public void onSuccess(String result, ForumCommentBean entity) {
                if (isViewAttached()) {
                    view.onSendSuccess(entity);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                ToastUtils.showToast(error);
                if (isViewAttached() && code == CODE_NEED_LOGIN) {
                    view.navigateToLogin();
                }
            }
        });
    }
}
