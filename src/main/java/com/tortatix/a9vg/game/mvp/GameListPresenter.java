/*
 * Loads one page of game lists and reports it to the attached view. Success sets status 1 and
 * passes the page's data, which is null when the response has no body. Failure calls onPageReady
 * and switches to status 3 only for the first page, so a failed later page keeps the rows already
 * shown.
 */
package com.tortatix.a9vg.game.mvp;

import android.content.Context;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.game.beans.GameListBeans;

/**
 * The game lists (users' collections of games), page by page.
 */
public class GameListPresenter extends BasePresenter<GameListView> {

    public GameListPresenter(Context context, GameListView view, String tag) {
        super(context, view, tag);
    }

    /**
     * page is final because the failure callback reads it to decide whether the whole screen moves
     * to status 3.
     */
    public void loadGameList(final int page) {
        RequestPacket packet = packet("/api/game/lists");
        packet.addArgument("page", page);
        request(packet, new ResponseListener<GameListBeans>() {
            @Override
            public void onSuccess(String result, GameListBeans entity) {
                if (isViewAttached()) {
                    view.setLayoutStatus(1);
                    view.onListLoaded(entity == null ? null : entity.data);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                if (isViewAttached()) {
                    view.onPageReady();
                    if (page == 1) {
                        view.setLayoutStatus(3);
                    }
                }
            }
        });
    }
}
