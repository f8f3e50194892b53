package com.tortatix.a9vg.game.presenters;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class GameEvaluationPresenter extends BasePresenter<GameEvaluationView> {

    public GameEvaluationPresenter(Context context, GameEvaluationView view, String tag) {
        super(context, view, tag);
    }
}
