package com.tortatix.a9vg.news.presenters;

import com.tortatix.a9vg.forum.beans.ForumCommentBean;
import com.tortatix.a9vg.news.beans.CommentListBean;
import java.util.List;

/**
 * The comment screen as its presenter sees it: what the presenter calls back.
 */
public interface CommentView {

    void onLoadError();

    void onLayoutStatusChanged(int layoutStatus);

    void showLoading();

    void hideLoading();

    void navigateToLogin();

    void onCommentSent(CommentListBean.DataBean dataBean);

    void resetSubmitState();

    void onForumCommentSent(ForumCommentBean bean);

    List<String> getSelectedPhotos();

    void removePhoto(int position);
}
