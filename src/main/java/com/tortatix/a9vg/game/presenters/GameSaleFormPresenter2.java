package com.tortatix.a9vg.game.presenters;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class GameSaleFormPresenter2 extends BasePresenter<GameSaleFormView2> {

    public GameSaleFormPresenter2(Context context, GameSaleFormView2 view, String tag) {
        super(context, view, tag);
    }
}
