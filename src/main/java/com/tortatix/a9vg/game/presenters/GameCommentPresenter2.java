package com.tortatix.a9vg.game.presenters;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class GameCommentPresenter2 extends BasePresenter<GameCommentView> {

    public GameCommentPresenter2(Context context, GameCommentView view, String tag) {
        super(context, view, tag);
    }
}
