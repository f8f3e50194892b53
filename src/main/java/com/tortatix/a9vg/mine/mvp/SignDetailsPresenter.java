package com.tortatix.a9vg.mine.mvp;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class SignDetailsPresenter extends BasePresenter<SignDetailsView> {

    public SignDetailsPresenter(Context context, SignDetailsView view, String tag) {
        super(context, view, tag);
    }
}
