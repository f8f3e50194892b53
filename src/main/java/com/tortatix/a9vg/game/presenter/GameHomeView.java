package com.tortatix.a9vg.game.presenter;

import com.tortatix.a9vg.game.beans.GameHomeBean;

/**
 * The game home screen as its presenter sees it: what the presenter calls back.
 */
public interface GameHomeView {

    void onPageReady();

    void setLayoutStatus(int showLayout);

    void showGameHome(GameHomeBean.DataBean data);

    void onItemClick(int type, String id);
}
