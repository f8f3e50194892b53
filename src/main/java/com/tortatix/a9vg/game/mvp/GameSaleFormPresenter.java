/*
 * Requests the games released in one year and month and hands them to the attached view as sale
 * form rows. SaleForm is the response type and carries the month's list in data. A missing or
 * empty list goes to onEmpty with no status change, a non-empty one sets status 1 and is shown,
 * and a failure sets status 3.
 */
package com.tortatix.a9vg.game.mvp;

import android.content.Context;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.game.beans.GameHomeBean;

import java.util.List;

/**
 * One month of the game tab's release calendar.
 */
public class GameSaleFormPresenter extends BasePresenter<GameSaleFormView> {

    /** The month's games, as rows of the sale form list. */
    public static class SaleForm extends BaseBean {
        public List<GameHomeBean.DataBean.ListBean> data;
    }

    public GameSaleFormPresenter(Context context, GameSaleFormView view, String tag) {
        super(context, view, tag);
    }

    /** The games released in one month. */
    public void loadSaleFormList(int year, int month) {
        RequestPacket packet = packet("/api/game/sale_form");
        // year and month are sent as given; nothing here checks their range.
        packet.addArgument("year", year);
        packet.addArgument("month", month);
        request(packet, new ResponseListener<SaleForm>() {
            @Override
            public void onSuccess(String result, SaleForm entity) {
                // The attachment check comes first, so neither onEmpty nor showStatus runs for a
                // closed screen.
                if (!isViewAttached()) {
                    return;
                }
                if (entity == null || entity.data == null || entity.data.isEmpty()) {
                    view.onEmpty();
                    return;
                }
                view.showStatus(1);
                view.showGameList(entity.data);
            }

            @Override
            public void onFailure(int code, String error, String result) {
                if (isViewAttached()) {
                    view.showStatus(3);
                }
            }
        });
    }
}
