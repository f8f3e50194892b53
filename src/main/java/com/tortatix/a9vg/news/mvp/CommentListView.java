package com.tortatix.a9vg.news.mvp;

import com.tortatix.a9vg.news.beans.CommentListBean;

/**
 * The comment list screen as its presenter sees it: what the presenter calls back.
 */
public interface CommentListView {

    void onLayoutStatusChanged(int layoutStatus);

    void onCommentsLoaded(CommentListBean bean, int pageIndex);

    void onCommentLikeChanged(int position, int isUp);

    void onReportSuccess();

    void onDataEmpty();
}
