package com.tortatix.a9vg.game.presenters;

import com.tortatix.a9vg.game.beans.GameCommentResutBean;

/**
 * The game evaluation screen as its presenter sees it: what the presenter calls back.
 */
public interface GameEvaluationView {

    void showStatus(int status);

    void onRetry();

    void onCommentResult(GameCommentResutBean bean);
}
