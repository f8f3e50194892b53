package com.tortatix.a9vg.game.presenters;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class GameNewsListPresenter extends BasePresenter<GameNewsListView> {

    public GameNewsListPresenter(Context context, GameNewsListView view, String tag) {
        super(context, view, tag);
    }
}
