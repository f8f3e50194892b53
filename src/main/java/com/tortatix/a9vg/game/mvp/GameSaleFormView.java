package com.tortatix.a9vg.game.mvp;

import com.tortatix.a9vg.game.beans.GameHomeBean;
import java.util.List;

/**
 * The game sale form screen as its presenter sees it: what the presenter calls back.
 */
public interface GameSaleFormView {

    void showStatus(int statue);

    void showGameList(List<GameHomeBean.DataBean.ListBean> dataBeanList);

    void onEmpty();
}
