/*
 * Builds comment and forum-reply requests, shows the loading state while one is in flight, and
 * routes the server's answer back to the CommentView. The picture paths come from uploadPictures:
 * its success string becomes the images argument. So a send with pictures starts with the upload
 * and only then calls sendComment or sendForumReply. Every failure, of the upload or of the send,
 * goes through failed, which toasts the error and makes the screen ready to submit again.
 */
package com.tortatix.a9vg.news.presenters;

import android.content.Context;

import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.forum.beans.ForumCommentBean;
import com.tortatix.a9vg.news.beans.CommentListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a comment or a reply, to an article or another module's item or to a forum thread, with
 * its pictures uploaded first, one after the other.
 */
public class CommentPresenter extends BasePresenter<CommentView> {

    /** The server's answer to a sent comment: the new comment. */
    public static class SentComment extends BaseBean {
        /**
         * This is the comment handed to onCommentSent; that call gets null when either the parsed
         * answer or this field is null.
         */
        public CommentListBean.DataBean data;
    }

    public CommentPresenter(Context context, CommentView view, String tag) {
        super(context, view, tag);
    }

    /**
     * The loading indicator is shown before the request and hidden only in onSuccess or in failed,
     * and in both only while the view is still attached.
     */
    public void sendComment(String targetId, String content, String module, String baseId, String images,
                            String parentId, String users) {
        RequestPacket packet = packet("/api/comment/send");
        packet.addArgument("target_id", targetId);
        packet.addArgument("content", content);
        packet.addArgument("module", module);
        packet.addArgument("base_id", baseId);
        packet.addArgument("images", images);
        packet.addArgument("parent_id", parentId);
        // A null users value is sent as an empty string; the other arguments go out as given.
        packet.addArgument("users", users == null ? "" : users);
        view.showLoading();
        request(packet, new ResponseListener<SentComment>() {
            @Override
            public void onSuccess(String result, SentComment entity) {
                // The answer can arrive after the screen is gone, so view is touched only while it
                // is still attached.
                if (isViewAttached()) {
                    view.hideLoading();
                    view.onCommentSent(entity == null ? null : entity.data);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                failed(code, error);
            }
        });
    }

    /** Uploads the selected pictures, then sends the comment with their paths (callers start at index 0). */
    public void sendCommentWithImages(final int index, final String targetId, final String content, final String module,
                                      final String baseId, final String parentId, final String users) {
        // The pictures are read from the view when this is called. No loading indicator shows
        // during the upload, since showLoading only runs once sendComment starts.
        uploadPictures(view.getSelectedPhotos(), new ResponseListener<String>() {
            @Override
            public void onSuccess(String images, String unused) {
                sendComment(targetId, content, module, baseId, images, parentId, users);
            }

            @Override
            public void onFailure(int code, String error, String result) {
                failed(code, error);
            }
        });
    }

    /** Uploads the selected pictures, then sends the reply to the thread with their paths. */
    public void sendForumComment(final String threadId, final String content, final String replyId, ArrayList<String> photos) {
        // Unlike sendCommentWithImages, the pictures come from the caller rather than from the
        // view.
        uploadPictures(photos, new ResponseListener<String>() {
            @Override
            public void onSuccess(String images, String unused) {
                sendForumReply(threadId, content, replyId, images);
            }

            @Override
            public void onFailure(int code, String error, String result) {
                failed(code, error);
            }
        });
    }

    private void sendForumReply(String threadId, String content, String replyId, String images) {
        RequestPacket packet = packet("/api/forum/reply");
        packet.addArgument("tid", threadId);
        packet.addArgument("content", content);
        // A null replyId goes out as an empty string.
        packet.addArgument("reply_id", replyId == null ? "" : replyId);
        packet.addArgument("images", images);
        view.showLoading();
        request(packet, new ResponseListener<ForumCommentBean>() {
            @Override
            public void onSuccess(String result, ForumCommentBean entity) {
                if (isViewAttached()) {
                    view.hideLoading();
                    // The whole parsed answer, possibly null, goes to the view, not a data field
                    // as for article comments.
                    view.onForumCommentSent(entity);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                failed(code, error);
            }
        });
    }

    private void failed(int code, String error) {
        // The toast comes before the attachment check, so the error is shown even after the screen
        // has gone.
        ToastUtils.showToast(error);
        if (!isViewAttached()) {
            return;
        }
        view.hideLoading();
        // This runs after any failure, whether of the upload or of the request, so the user can
        // send again.
        view.resetSubmitState();
        // Only CODE_NEED_LOGIN opens the login screen; other codes leave the user on the comment
        // screen.
        if (code == CODE_NEED_LOGIN) {
            view.navigateToLogin();
        }
    }
}
