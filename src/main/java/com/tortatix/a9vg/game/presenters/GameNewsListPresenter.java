/*
 * Requests one page of a game's news and reports the outcome to the attached GameNewsListView.
 * loadNewsList builds the packet from the page, game id and type. Its listener then drives the
 * view: on success it sets status 1 and passes the list. On failure it calls onLoadFailed, and
 * adds status 3 when the failed page is the first.
 */
package com.tortatix.a9vg.game.presenters;

import android.content.Context;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.game.beans.GameDetailsNewsListBean;

/**
 * The news about one game, page by page.
 */
public class GameNewsListPresenter extends BasePresenter<GameNewsListView> {

    public GameNewsListPresenter(Context context, GameNewsListView view, String tag) {
        super(context, view, tag);
    }

    /** A page of the news about a game; newsType picks news, strategy, articles or videos. */
    public void loadNewsList(final int page, String gameId, int newsType) {
        RequestPacket packet = packet("/api/game/news");
        packet.addArgument("page", page);
        packet.addArgument("game_id", gameId);
        packet.addArgument("type", newsType);
        request(packet, new ResponseListener<GameDetailsNewsListBean>() {
            @Override
            public void onSuccess(String result, GameDetailsNewsListBean entity) {
                if (isViewAttached()) {
                    view.showStatus(1);
                    // A null entity becomes a null list, so showNewsList has to accept null.
                    view.showNewsList(entity == null ? null : entity.data);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                if (isViewAttached()) {
                    view.onLoadFailed();
                    // A failure on page 2 or later leaves the status as earlier pages set it; page
                    // is final so this listener can read it.
                    if (page == 1) {
                        view.showStatus(3);
                    }
                }
            }
        });
    }
}
