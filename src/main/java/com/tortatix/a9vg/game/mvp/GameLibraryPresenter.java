package com.tortatix.a9vg.game.mvp;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class GameLibraryPresenter extends BasePresenter<GameLibraryView> {

    public GameLibraryPresenter(Context context, GameLibraryView view, String tag) {
        super(context, view, tag);
    }
}
