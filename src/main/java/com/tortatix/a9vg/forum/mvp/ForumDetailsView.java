package com.tortatix.a9vg.forum.mvp;

import com.tortatix.a9vg.forum.beans.ForumDetailsBean;

/**
 * The forum details screen as its presenter sees it: what the presenter calls back.
 */
public interface ForumDetailsView {

    void showLoadStatus(int status);

    void onNeedLogin();

    void showForumDetails(ForumDetailsBean.DataBean jsonBean);

    void onFavoriteResult(boolean isFavorite);
}
