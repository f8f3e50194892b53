/*
 * Loads one game's details for the attached view and sends likes of its reviews. A response with
 * no data goes to onNoDataLoaded, a full one sets status 1 and is shown, and a failure sets status
 * 3. Each load callback first checks that the view is still attached.
 */
package com.tortatix.a9vg.game.presenters;

import android.content.Context;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.game.beans.GameDetailsBean;

/**
 * One game's page, and liking its reviews.
 */
public class GameDetailsPresenter extends BasePresenter<GameDetailsView> {

    public GameDetailsPresenter(Context context, GameDetailsView view, String tag) {
        super(context, view, tag);
    }

    public void loadGameDetails(String gameId) {
        RequestPacket packet = packet("/api/game/details");
        packet.addArgument("game_id", gameId);
        request(packet, new ResponseListener<GameDetailsBean>() {
            @Override
            public void onSuccess(String result, GameDetailsBean entity) {
                if (!isViewAttached()) {
                    return;
                }
                // Both a missing body and a body without data count as no data.
                if (entity == null || entity.data == null) {
                    view.onNoDataLoaded();
                    return;
                }
                view.setLayoutStatus(1);
                view.showGameDetails(entity);
            }

            @Override
            public void onFailure(int code, String error, String result) {
                if (isViewAttached()) {
                    view.setLayoutStatus(3);
                }
            }
        });
    }

    /** Likes (action 1) or un-likes (2) one of the game's reviews; type is the action type (5). */
    public void likeComment(String scoreId, final int position, int type, final int action) {
        RequestPacket packet = action(scoreId, type, action);
        // The flag passed to the view is action == 1, so 1 marks the review liked and 2 marks it
        // un-liked.
        send(packet, () -> view.updateCommentLike(position, action == 1));
    }
}
