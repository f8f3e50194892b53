package com.tortatix.a9vg.game.mvp;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class GameSaleFormPresenter extends BasePresenter<GameSaleFormView> {

    public GameSaleFormPresenter(Context context, GameSaleFormView view, String tag) {
        super(context, view, tag);
    }
}
