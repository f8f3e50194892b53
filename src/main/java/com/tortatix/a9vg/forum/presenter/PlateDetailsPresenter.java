package com.tortatix.a9vg.forum.presenter;

import android.content.Context;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;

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
        request(packet, new ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(String result, BaseBean entity) {
                if (isViewAttached()) {
                    view.toggleFavorite();
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                ToastUtils.showToast(error);
                if (isViewAttached() && code == CODE_NEED_LOGIN) {
                    view.navigateToLogin();
                }
            }
        });
    }
}
