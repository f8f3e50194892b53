/*
 * Loads one page of the release calendar, filtered by platform, language and genre, and reports to
 * the attached GameSaleFormFilterView. GameLibraryPresenter.ids turns each filter list into a
 * request argument, so the on-screen choices travel as three separate arguments. Success sets
 * layout status 1 and hands over the entity's list, or null when the entity is null. Failure calls
 * onLoadFailed and, on page 1 only, also sets layout status 3.
 */
package com.tortatix.a9vg.game.presenters;

import android.content.Context;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.game.beans.GameCheckedConditionListBean;
import com.tortatix.a9vg.game.beans.GameLibraryListBean;
import com.tortatix.a9vg.game.mvp.GameLibraryPresenter;
import java.util.List;

/**
 * The release calendar screen, filtered, page by page.
 */
public class GameSaleFormFilterPresenter extends BasePresenter<GameSaleFormFilterView> {

    public GameSaleFormFilterPresenter(Context context, GameSaleFormFilterView view, String tag) {
        super(context, view, tag);
    }

    /**
     * page is final because the failure listener reads it. The three lists go straight to
     * GameLibraryPresenter.ids, so what an empty or null list sends depends on that method.
     */
    public void loadSaleFormList(final int page, List<GameCheckedConditionListBean.DataBean> platforms,
                                 List<GameCheckedConditionListBean.DataBean> languages,
                                 List<GameCheckedConditionListBean.DataBean> genres) {
        RequestPacket packet = packet("/api/game/sale_form");
        packet.addArgument("page", page);
        packet.addArgument("platforms", GameLibraryPresenter.ids(platforms));
        packet.addArgument("languages", GameLibraryPresenter.ids(languages));
        packet.addArgument("genres", GameLibraryPresenter.ids(genres));
        request(packet, new ResponseListener<GameLibraryListBean>() {
            @Override
            public void onSuccess(String result, GameLibraryListBean entity) {
                if (isViewAttached()) {
                    view.setLayoutStatus(1);
                    view.showSaleForms(entity == null ? null : entity.data);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                if (isViewAttached()) {
                    view.onLoadFailed();
                    if (page == 1) {
                        view.setLayoutStatus(3);
                    }
                }
            }
        });
    }
}
