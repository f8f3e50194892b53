/*
 * Drives a review's detail screen: the review itself, a page of its replies, likes and reports of
 * replies, and a like or report of the review. Loads report to the attached view. Reply actions go
 * through the base presenter's comment helpers with a view callback. submitAction handles its own
 * response and picks the view method by action type.
 */
package com.tortatix.a9vg.game.presenters;

import android.content.Context;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.game.beans.GameCommentDetailsBean;
import com.tortatix.a9vg.news.beans.CommentListBean;

/**
 * One review with its replies: likes and reports of both.
 */
public class GameCommentDetailsPresenter extends BasePresenter<GameCommentView> {

    public GameCommentDetailsPresenter(Context context, GameCommentView view, String tag) {
        super(context, view, tag);
    }

    /** Action types: 5 likes the review, 6 reports it. */
    public static final int TYPE_LIKE = 5, TYPE_REPORT = 6;

    public void loadCommentDetail(String reviewId) {
        RequestPacket packet = packet("/api/game/review_details");
        packet.addArgument("score_id", reviewId);
        request(packet, new ResponseListener<GameCommentDetailsBean>() {
            @Override
            public void onSuccess(String result, GameCommentDetailsBean entity) {
                if (!isViewAttached()) {
                    return;
                }
                // Both a missing body and a body without data go to onNoDataLoaded instead of a
                // status change.
                if (entity == null || entity.data == null) {
                    view.onNoDataLoaded();
                    return;
                }
                view.showLayoutState(1);
                view.onDetailLoaded(entity);
            }

            @Override
            public void onFailure(int code, String error, String result) {
                if (isViewAttached()) {
                    view.showLayoutState(3);
                }
            }
        });
    }

    /** The replies to the review. */
    public void loadComments(String reviewId, int parentId, int page, int size) {
        // Replies are requested under module "review", with the review as target and the page size
        // chosen by the caller.
        RequestPacket packet = packet("/api/comment/list");
        packet.addArgument("module", "review");
        packet.addArgument("target_id", reviewId);
        packet.addArgument("parent_id", parentId);
        packet.addArgument("page", page);
        packet.addArgument("size", size);
        request(packet, new ResponseListener<CommentListBean>() {
            @Override
            public void onSuccess(String result, CommentListBean entity) {
                if (isViewAttached()) {
                    view.onCommentsLoaded(entity);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                if (isViewAttached()) {
                    // The server's error message is shown as a toast before the view is told of
                    // the failure.
                    ToastUtils.showToast(error);
                    view.onCommentsFailed();
                }
            }
        });
    }

    /** isUp is the reply's current state: 0 likes it, 1 takes the like back. */
    public void likeComment(String commentId, final int position, int isUp) {
        // isUp 0 gives like true and any other value gives false; the same flag goes to the
        // request and to the view.
        final boolean like = isUp == 0;
        send(commentLike(commentId, like), () -> view.onLikeStateChanged(position, like));
    }

    public void reportComment(String commentId, String reason) {
        send(commentReport(commentId, reason), () -> view.onCommentReported());
    }

    /** Likes / un-likes (type 5, action 1 / 2) or reports (type 6) the review. */
    public void submitAction(String reviewId, final int type, final int action) {
        RequestPacket packet = action(reviewId, type, action);
        request(packet, new ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(String result, BaseBean entity) {
                if (!isViewAttached()) {
                    return;
                }
                // Any type other than TYPE_REPORT is treated as a like. Action 1 is reported as
                // liked and any other action as un-liked.
                if (type == TYPE_REPORT) {
                    view.onDetailReported();
                } else {
                    view.onDetailLikeChanged(action == 1);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                // The error toast does not go through the view, so it is shown even when the view
                // has gone.
                ToastUtils.showToast(error);
            }
        });
    }
}
