package com.tortatix.a9vg.game.presenters;

import com.tortatix.a9vg.game.beans.GameDetailsNewsListBean;
import java.util.List;

/**
 * The game news list screen as its presenter sees it: what the presenter calls back.
 */
public interface GameNewsListView {

    void showNewsList(List<GameDetailsNewsListBean.DataBean> data);

    void onLoadFailed();

    void showStatus(int status);

    void onRetry();
}
