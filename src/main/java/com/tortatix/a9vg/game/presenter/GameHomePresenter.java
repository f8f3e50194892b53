/*
 * Joins two independent loads, the game home data and the info-flow ad, and shows the home screen
 * only once both have answered. Each load stores its result in a field and calls showHome.
 * showHome returns early until home is set, the ad load has finished and the view is attached. So
 * the screen appears after whichever answer arrives second, in either order.
 */
package com.tortatix.a9vg.game.presenter;

import android.content.Context;
import com.obvadex.b.InforMationInfos;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.InfoFlowLoader;
import com.tortatix.a9vg.game.beans.GameHomeBean;

/**
 * The game tab: release calendar, most wanted and most played games, reviews and game lists, with an info-flow ad.
 */
public class GameHomePresenter extends BasePresenter<GameHomeView> {

    public GameHomePresenter(Context context, GameHomeView view, String tag) {
        super(context, view, tag);
    }

    private GameHomeBean.DataBean home;
    private InforMationInfos infoFlow;
    /**
     * Kept apart from infoFlow because the ad load may finish with null, and that must still count
     * as an answer.
     */
    private boolean infoFlowDone;

    public void requestGameHomeData() {
        // Cleared so that a reload does not show the previous data together with a new ad.
        home = null;
        RequestPacket packet = packet("/api/game/home");
        request(packet, new ResponseListener<GameHomeBean>() {
            @Override
            public void onSuccess(String result, GameHomeBean entity) {
                // An empty response sets status 2 and leaves home null, so a finished ad load
                // alone never shows the screen.
                if (entity == null || entity.data == null) {
                    if (isViewAttached()) {
                        view.setLayoutStatus(2);
                    }
                    return;
                }
                home = entity.data;
                showHome();
            }

            @Override
            public void onFailure(int code, String error, String result) {
                if (isViewAttached()) {
                    view.setLayoutStatus(3);
                }
            }
        });
    }

    /** The info-flow ad shown among the game home's rows. */
    public void requestInformationData() {
        infoFlow = null;
        infoFlowDone = false;
        InfoFlowLoader.load(context, infos -> {
            infoFlow = infos;
            infoFlowDone = true;
            showHome();
        });
    }

    private void showHome() {
        if (home == null || !infoFlowDone || !isViewAttached()) {
            return;
        }
        home.inforMationInfos = infoFlow;
        view.setLayoutStatus(1);
        view.showGameHome(home);
    }
}
