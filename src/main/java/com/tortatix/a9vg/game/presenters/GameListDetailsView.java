package com.tortatix.a9vg.game.presenters;

import com.tortatix.a9vg.game.beans.GameListDetailsBean;

/**
 * The game list details screen as its presenter sees it: what the presenter calls back.
 */
public interface GameListDetailsView {

    void onRetry();

    void setLayoutStatus(int layoutStatus);

    void bindDetails(GameListDetailsBean.DataBean data);

    void setCollected(boolean collected);

    void setLiked(boolean liked);
}
