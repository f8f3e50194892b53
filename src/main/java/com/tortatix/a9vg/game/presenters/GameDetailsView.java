package com.tortatix.a9vg.game.presenters;

import com.tortatix.a9vg.game.beans.GameDetailsBean;

/**
 * The game details screen as its presenter sees it: what the presenter calls back.
 */
public interface GameDetailsView {

    void setLayoutStatus(int status);

    void onNoDataLoaded();

    void showGameDetails(GameDetailsBean bean);

    void updateCommentLike(int position, boolean isLike);

    void openNewsList(int type);
}
