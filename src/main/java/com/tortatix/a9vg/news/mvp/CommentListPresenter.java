/*
 * Fetches one page of comments for a module's target and parent comment, and sends likes and
 * reports through the inherited send helper. loadComments passes the requested page number to the
 * view with the result, so the view can tell the first page from later ones. likeComment works out
 * the new like state and returns it with the row position once send succeeds.
 */
package com.tortatix.a9vg.news.mvp;

import android.content.Context;

import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.news.beans.CommentListBean;

/**
 * The comments of an article (or of another module's item), page by page, with likes and reports.
 */
public class CommentListPresenter extends BasePresenter<CommentListView> {

    public CommentListPresenter(Context context, CommentListView view, String tag) {
        super(context, view, tag);
    }

    public void loadComments(String module, String targetId, int parentId, final int page, String order, String size) {
        RequestPacket packet = packet("/api/comment/list");
        packet.addArgument("module", module);
        packet.addArgument("target_id", targetId);
        packet.addArgument("parent_id", parentId);
        packet.addArgument("page", page);
        packet.addArgument("order", order);
        packet.addArgument("size", size);
        request(packet, new ResponseListener<CommentListBean>() {
            @Override
            public void onSuccess(String result, CommentListBean entity) {
                if (!isViewAttached()) {
                    return;
                }
                // A null entity counts as empty data and leaves the layout status as it was.
                if (entity == null) {
                    view.onDataEmpty();
                    return;
                }
                view.onLayoutStatusChanged(1);
                view.onCommentsLoaded(entity, page);
            }

            @Override
            public void onFailure(int code, String error, String result) {
                // Every failure reports empty data, but only a failed first page switches the
                // layout to status 3, so a failed later page keeps the list already shown.
                if (isViewAttached()) {
                    view.onDataEmpty();
                    if (page == 1) {
                        view.onLayoutStatusChanged(3);
                    }
                }
            }
        });
    }

    /** isUp is the comment's current state: 0 likes it, anything else takes the like back. */
    public void likeComment(String commentId, final int position, int isUp) {
        // Example: isUp 0 gives newState 1 and asks commentLike to like; isUp 1 or 2 gives 0 and
        // asks it to unlike. The view receives newState, not isUp.
        final int newState = isUp == 0 ? 1 : 0;
        send(commentLike(commentId, newState == 1), () -> view.onCommentLikeChanged(position, newState));
    }

    public void reportComment(String commentId, String reason) {
        send(commentReport(commentId, reason), () -> view.onReportSuccess());
    }
}
