package com.tortatix.a9vg.mine.presenter;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class MinePresenter extends BasePresenter<MineView> {

    public MinePresenter(Context context, MineView view, String tag) {
        super(context, view, tag);
    }
}
