package com.tortatix.a9vg.game.presenters;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class GameDetailsPresenter extends BasePresenter<GameDetailsView> {

    public GameDetailsPresenter(Context context, GameDetailsView view, String tag) {
        super(context, view, tag);
    }
}
