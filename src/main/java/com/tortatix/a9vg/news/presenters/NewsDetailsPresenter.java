/*
 * Loads an article and, once that succeeds, its hot comments. It also sends the user's actions on
 * the article and its comments, and updates the NewsDetailsView from their results. The details
 * request drives the page state: 1 when an article came back, 3 on failure, and onDataEmpty when
 * the answer has no data. Like, collect, comment-like and report go through the base class's send,
 * with a callback that changes the view.
 */
package com.tortatix.a9vg.news.presenters;

import android.content.Context;

import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.news.beans.CommentHotBean;
import com.tortatix.a9vg.news.beans.NewsDetailsBean;

/**
 * One article: its details with the hot comments, like and collect, comment likes and reports,
 * and the view record.
 */
public class NewsDetailsPresenter extends BasePresenter<NewsDetailsView> {

    /** updateState types: 2 collect, 7 like. action 1 does, 2 undoes. */
    public static final int TYPE_COLLECT = 2, TYPE_LIKE = 7;

    public NewsDetailsPresenter(Context context, NewsDetailsView view, String tag) {
        super(context, view, tag);
    }

    public void loadNewsDetails(final String newsId) {
        RequestPacket packet = packet("/api/news/details");
        packet.addArgument("news_id", newsId);
        request(packet, new ResponseListener<NewsDetailsBean>() {
            @Override
            public void onSuccess(String result, NewsDetailsBean entity) {
                if (!isViewAttached()) {
                    return;
                }
                // An answer with no article counts as empty, not as an error, and the hot comments
                // are then not fetched.
                if (entity == null || entity.data == null) {
                    view.onDataEmpty();
                    return;
                }
                view.onLayoutStatusChanged(1);
                view.showNewsDetails(entity);
                // loadHotComments is called only from here, after the details are shown. So
                // comments never load for an article that failed or came back empty.
                loadHotComments(newsId);
            }

            @Override
            public void onFailure(int code, String error, String result) {
                // On failure the page switches to status 3 and no hot comments are requested.
                if (isViewAttached()) {
                    view.hideLoading();
                    view.onLayoutStatusChanged(3);
                }
            }
        });
    }

    private void loadHotComments(String newsId) {
        RequestPacket packet = packet("/api/comment/hot");
        packet.addArgument("module", "article");
        packet.addArgument("target_id", newsId);
        request(packet, new ResponseListener<CommentHotBean>() {
            @Override
            public void onSuccess(String result, CommentHotBean entity) {
                if (isViewAttached()) {
                    view.showComments(entity);
                }
            }

            // A failed hot-comment request leaves the article shown without comments and tells the
            // user nothing.
            @Override
            public void onFailure(int code, String error, String result) {
            }
        });
    }

    /** Likes (action 1) or un-likes (2) the article, or collects / un-collects it. */
    public void updateState(String newsId, final int type, final int action) {
        RequestPacket packet = action(newsId, type, action);
        send(packet, () -> {
            // The view changes only inside the callback given to send. A type other than TYPE_LIKE
            // or TYPE_COLLECT still sends the request but changes nothing. For example, type 7
            // with action 2 calls setLikeState(false).
            if (type == TYPE_LIKE) {
                view.setLikeState(action == 1);
            } else if (type == TYPE_COLLECT) {
                view.setCollectState(action == 1);
                ToastUtils.showToast(action == 1 ? "收藏成功" : "已取消收藏");
            }
        });
    }

    /** isUp is the comment's current state: 0 likes it, anything else takes the like back. */
    public void likeComment(String commentId, final int position, int isUp) {
        // isUp 0 gives like true, so the comment is liked and then updateCommentLike(position,
        // true) marks it. isUp 1 gives false, which takes the like back.
        final boolean like = isUp == 0;
        send(commentLike(commentId, like), () -> view.updateCommentLike(position, like));
    }

    public void reportComment(String commentId, String reason) {
        send(commentReport(commentId, reason), () -> ToastUtils.showToast("举报成功"));
    }

    public void recordView(String targetId, String module) {
        RequestPacket packet = packet("/api/view/record");
        packet.addArgument("target_id", targetId);
        packet.addArgument("module", module);
        // Both callbacks are empty: the record is sent, and its result, success or failure, is
        // ignored.
        request(packet, new ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(String result, BaseBean entity) {
            }

            @Override
            public void onFailure(int code, String error, String result) {
            }
        });
    }
}
