package com.tortatix.a9vg.forum.presenter;

import android.content.Context;
import com.obvadex.base.net.RequestPacket;
import com.tortatix.a9vg.common.presenters.BasePresenter;

/**
 * A board's screen: keeping the board in the favourites.
 */
public class PlateDetailsPresenter extends BasePresenter<PlateDetailsView> {

    public PlateDetailsPresenter(Context context, PlateDetailsView view, String tag) {
        super(context, view, tag);
    }

    /** Action type of a board kept in the favourites. */
    public static final int TYPE_BOARD = 8;

    /** favoriteState is the board's current state: 1 takes it out of the favourites, else adds it. */
    public void changeFavorite(String boardId, int favoriteState) {
        RequestPacket packet = action(boardId, TYPE_BOARD, favoriteState == 1 ? 2 : 1);
        send(packet, () -> view.toggleFavorite(), () -> view.navigateToLogin());
    }
}
