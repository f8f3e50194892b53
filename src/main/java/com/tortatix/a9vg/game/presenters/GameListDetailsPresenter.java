package com.tortatix.a9vg.game.presenters;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class GameListDetailsPresenter extends BasePresenter<GameListDetailsView> {

    public GameListDetailsPresenter(Context context, GameListDetailsView view, String tag) {
        super(context, view, tag);
    }
}
