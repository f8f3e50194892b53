/*
 * Loads one game's reviews a page at a time and sends likes of them. Load callbacks check that the
 * view is still attached, so a reply that arrives after the screen has gone changes nothing. Likes
 * are built with the base presenter's action helper and hand send a view update.
 */
package com.tortatix.a9vg.game.mvp;

import android.content.Context;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.game.beans.GameReviewLIstBean;

/**
 * The reviews of a game, page by page, with likes.
 */
public class GameCommentPresenter extends BasePresenter<GameCommentListView> {

    public GameCommentPresenter(Context context, GameCommentListView view, String tag) {
        super(context, view, tag);
    }

    public void loadCommentList(final int page, String gameId) {
        RequestPacket packet = packet("/api/game/reviews");
        packet.addArgument("page", page);
        packet.addArgument("game_id", gameId);
        request(packet, new ResponseListener<GameReviewLIstBean>() {
            @Override
            public void onSuccess(String result, GameReviewLIstBean entity) {
                if (isViewAttached()) {
                    // On success the status is set before the list, and onPageReady comes last;
                    // entity.data may reach the view as null.
                    view.onLayoutStatus(1);
                    view.showComments(entity == null ? null : entity.data);
                    view.onPageReady();
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                if (isViewAttached()) {
                    view.onPageReady();
                    // Only a failed first page switches to status 3; if a later page fails, the
                    // reviews already listed stay.
                    if (page == 1) {
                        view.onLayoutStatus(3);
                    }
                }
            }
        });
    }

    /** Likes (action 1) or un-likes (2) a review; type is the action type (5). */
    public void requestLike(final int position, String scoreId, int type, final int action) {
        RequestPacket packet = action(scoreId, type, action);
        // The liked flag comes from action: 1 gives true, while 2 or any other value gives false.
        send(packet, () -> view.updateLikeState(position, action == 1));
    }
}
