package com.tortatix.a9vg.game.mvp;

import com.tortatix.a9vg.game.beans.GameReviewLIstBean;
import java.util.List;

/**
 * The game comment list screen as its presenter sees it: what the presenter calls back.
 */
public interface GameCommentListView {

    void onPageReady();

    void onLayoutStatus(int type);

    void showComments(List<GameReviewLIstBean.DataBean> datas);

    void updateLikeState(int position, boolean isLike);
}
