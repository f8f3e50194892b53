package com.tortatix.a9vg.game.mvp;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class GameCommentPresenter extends BasePresenter<GameCommentListView> {

    public GameCommentPresenter(Context context, GameCommentListView view, String tag) {
        super(context, view, tag);
    }
}
