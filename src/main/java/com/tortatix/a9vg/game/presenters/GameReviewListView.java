package com.tortatix.a9vg.game.presenters;

import com.tortatix.a9vg.game.beans.GameReviewLIstBean;
import java.util.List;

/**
 * The game review list screen as its presenter sees it: what the presenter calls back.
 */
public interface GameReviewListView {

    void onRetry();

    void setLayoutStatus(int layoutStatus);

    void showReviews(List<GameReviewLIstBean.DataBean> resData);

    void onLoadFailed();
}
