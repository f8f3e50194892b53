package com.tortatix.a9vg.news.presenters;

import com.tortatix.a9vg.news.beans.CommentHotBean;
import com.tortatix.a9vg.news.beans.NewsDetailsBean;

/**
 * The news details screen as its presenter sees it: what the presenter calls back.
 */
public interface NewsDetailsView {

    void onLayoutStatusChanged(int status);

    void onDataEmpty();

    void showNewsDetails(NewsDetailsBean news);

    void setLikeState(boolean isLike);

    void setCollectState(boolean isCollect);

    void setFocusState(boolean isFocus);

    void showComments(CommentHotBean comment);

    void hideLoading();

    void updateCommentLike(int position, boolean isUp);
}
