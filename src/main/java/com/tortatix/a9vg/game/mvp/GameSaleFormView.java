package com.tortatix.a9vg.game.mvp;

import com.tortatix.a9vg.game.beans.GameLibraryListBean;
import java.util.List;

/**
 * The game sale form screen as its presenter sees it: what the presenter calls back.
 */
public interface GameSaleFormView {

    void showStatus(int statue);

    void showGameList(List<GameLibraryListBean.DataBean> dataBeanList);

    void onEmpty();
}
