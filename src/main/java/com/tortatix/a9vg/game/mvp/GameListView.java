package com.tortatix.a9vg.game.mvp;

import com.tortatix.a9vg.game.beans.GameListBeans;
import java.util.List;

/**
 * The game list screen as its presenter sees it: what the presenter calls back.
 */
public interface GameListView {

    void onPageReady();

    void setLayoutStatus(int status);

    void onListLoaded(List<GameListBeans.DataBean> beans);
}
