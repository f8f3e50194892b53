package com.tortatix.a9vg.game.presenters;

import com.tortatix.a9vg.game.beans.GameCommentDetailsBean;
import com.tortatix.a9vg.news.beans.CommentListBean;

/**
 * The game comment screen as its presenter sees it: what the presenter calls back.
 */
public interface GameCommentView {

    void showLayoutState(int state);

    void onDetailLoaded(GameCommentDetailsBean entity);

    void onCommentsLoaded(CommentListBean entity);

    void onCommentsFailed();

    void onNoDataLoaded();

    void onCommentReported();

    void onLikeStateChanged(int position, boolean isLike);

    void onDetailLikeChanged(boolean isLike);

    void onDetailReported();
}
