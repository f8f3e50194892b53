/*
 * Checks a user's review of a game, sends it and hands the server's result to the attached view.
 * Blank text is stopped with a toast before any request is made.
 */
package com.tortatix.a9vg.game.presenters;

import android.content.Context;
import android.text.TextUtils;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.game.beans.GameCommentResutBean;

/**
 * Writes a review of a game.
 */
public class GameEvaluationPresenter extends BasePresenter<GameEvaluationView> {

    public GameEvaluationPresenter(Context context, GameEvaluationView view, String tag) {
        super(context, view, tag);
    }

    /** Sends a review: type is the screen's tab, 1 wants to play, 2 played (is_played 0 or 1); score 0..10. */
    public void sendComment(String gameId, int type, int score, String content) {
        // Blankness is judged on the trimmed text, so "   " is refused, but a valid review is sent
        // untrimmed.
        if (TextUtils.isEmpty(content == null ? null : content.trim())) {
            ToastUtils.showToast("请输入评论内容");
            return;
        }
        RequestPacket packet = packet("/api/game/review");
        packet.addArgument("game_id", gameId);
        // type 2 sends is_played 1; type 1 or any other value sends 0.
        packet.addArgument("is_played", type == 2 ? 1 : 0);
        // score goes out as given; nothing here clamps it to 0..10.
        packet.addArgument("score", score);
        packet.addArgument("content", content);
        request(packet, new ResponseListener<GameCommentResutBean>() {
            @Override
            public void onSuccess(String result, GameCommentResutBean entity) {
                if (isViewAttached()) {
                    view.onCommentResult(entity);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                // The error toast does not depend on the view still being attached.
                ToastUtils.showToast(error);
            }
        });
    }
}
