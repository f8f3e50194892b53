/*
 * Loads one game list for the attached view and sends likes and collects of it. Loading sets
 * status 1 and binds the data, or sets status 3 on failure. Both actions share one request
 * builder, and the callback picks the view setter by type.
 */
package com.tortatix.a9vg.game.presenters;

import android.content.Context;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.game.beans.GameListDetailsBean;

/**
 * One game list, liked or collected.
 */
public class GameListDetailsPresenter extends BasePresenter<GameListDetailsView> {

    public GameListDetailsPresenter(Context context, GameListDetailsView view, String tag) {
        super(context, view, tag);
    }

    /** Action types: 1 collects the game list, 3 likes it. */
    public static final int TYPE_COLLECT = 1, TYPE_LIKE = 3;

    public void loadDetails(String listId) {
        RequestPacket packet = packet("/api/game/list_details");
        packet.addArgument("game_list_id", listId);
        request(packet, new ResponseListener<GameListDetailsBean>() {
            @Override
            public void onSuccess(String result, GameListDetailsBean entity) {
                if (isViewAttached()) {
                    // Status 1 is set even when entity or its data is null, and bindDetails then
                    // receives null.
                    view.setLayoutStatus(1);
                    view.bindDetails(entity == null ? null : entity.data);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                if (isViewAttached()) {
                    view.setLayoutStatus(3);
                }
            }
        });
    }

    /** action 1 likes / collects, 2 takes it back. */
    public void submitAction(String listId, final int type, final int action) {
        RequestPacket packet = action(listId, type, action);
        send(packet, () -> {
            // Only TYPE_LIKE updates the like state. Any other type, not just TYPE_COLLECT,
            // updates the collected state. Action 1 sets the state and any other value clears it.
            if (type == TYPE_LIKE) {
                view.setLiked(action == 1);
            } else {
                view.setCollected(action == 1);
            }
        });
    }
}
