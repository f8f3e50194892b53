package com.tortatix.a9vg.mine.mvp;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class AutographPresenter extends BasePresenter<AutographView> {

    public AutographPresenter(Context context, AutographView view, String tag) {
        super(context, view, tag);
    }
}
