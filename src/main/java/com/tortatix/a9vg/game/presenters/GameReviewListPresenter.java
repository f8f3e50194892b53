/*
 * Fetches one page of the editors' reviews from /api/game/evaluations and reports to the attached
 * GameReviewListView. On success it sets layout status 1 and passes the entity's list. On failure
 * it calls onLoadFailed and, for page 1 only, also sets layout status 3.
 */
package com.tortatix.a9vg.game.presenters;

import android.content.Context;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.game.beans.GameReviewLIstBean;

/**
 * The editors' reviews, page by page.
 */
public class GameReviewListPresenter extends BasePresenter<GameReviewListView> {

    public GameReviewListPresenter(Context context, GameReviewListView view, String tag) {
        super(context, view, tag);
    }

    /** A page of the editors' reviews (A9 evaluations). */
    public void loadReviewList(final int page) {
        RequestPacket packet = packet("/api/game/evaluations");
        packet.addArgument("page", page);
        request(packet, new ResponseListener<GameReviewLIstBean>() {
            @Override
            public void onSuccess(String result, GameReviewLIstBean entity) {
                if (isViewAttached()) {
                    view.setLayoutStatus(1);
                    // A null entity hands showReviews a null list.
                    view.showReviews(entity == null ? null : entity.data);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                if (isViewAttached()) {
                    view.onLoadFailed();
                    // A failed later page leaves the layout status as the earlier pages set it;
                    // page is final so the listener can read it here.
                    if (page == 1) {
                        view.setLayoutStatus(3);
                    }
                }
            }
        });
    }
}
