package com.tortatix.a9vg.game.presenter;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class GameHomePresenter extends BasePresenter<GameHomeView> {

    public GameHomePresenter(Context context, GameHomeView view, String tag) {
        super(context, view, tag);
    }
}
