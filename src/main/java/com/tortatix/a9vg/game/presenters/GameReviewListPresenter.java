package com.tortatix.a9vg.game.presenters;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class GameReviewListPresenter extends BasePresenter<GameReviewListView> {

    public GameReviewListPresenter(Context context, GameReviewListView view, String tag) {
        super(context, view, tag);
    }
}
