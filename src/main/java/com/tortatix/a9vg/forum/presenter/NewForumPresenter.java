package com.tortatix.a9vg.forum.presenter;

import android.content.Context;
import android.text.TextUtils;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.forum.beans.ForumCommentBean;

/**
 * Posts a new thread or a reply.
 */
public class NewForumPresenter extends BasePresenter<NewForumView> {

    public NewForumPresenter(Context context, NewForumView view, String tag) {
        super(context, view, tag);
    }

    /** Posts a new thread with the typed title and content on the board, with its pictures uploaded first. */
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
        post(packet);
    }

    /** Replies to the thread (or to one of its posts when replyId is set) with the typed content and pictures. */
    public void sendReply(String threadId, String replyId) {
        if (TextUtils.isEmpty(view.getContentText())) {
            ToastUtils.showToast("请输入内容");
            return;
        }
        RequestPacket packet = packet("/api/forum/reply");
        packet.addArgument("tid", threadId);
        packet.addArgument("reply_id", replyId == null ? "" : replyId);
        post(packet);
    }

    /** Uploads the pictures, then sends the post with the typed content and the pictures' paths. */
    private void post(final RequestPacket packet) {
        packet.addArgument("content", view.getContentText());
        uploadPictures(view.getImageList(), new ResponseListener<String>() {
            @Override
            public void onSuccess(String images, String unused) {
                packet.addArgument("images", images);
                request(packet, new ResponseListener<ForumCommentBean>() {
                    @Override
                    public void onSuccess(String result, ForumCommentBean entity) {
                        if (isViewAttached()) {
                            view.onSendSuccess(entity);
                        }
                    }

                    @Override
                    public void onFailure(int code, String error, String result) {
                        failed(code, error);
                    }
                });
            }

            @Override
            public void onFailure(int code, String error, String result) {
                failed(code, error);
            }
        });
    }

    private void failed(int code, String error) {
        ToastUtils.showToast(error);
        if (isViewAttached() && code == CODE_NEED_LOGIN) {
            view.navigateToLogin();
        }
    }
}
