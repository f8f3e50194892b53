package com.tortatix.a9vg.game.mvp;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class GameListPresenter extends BasePresenter<GameListView> {

    public GameListPresenter(Context context, GameListView view, String tag) {
        super(context, view, tag);
    }
}
