package com.tortatix.a9vg.mine.mvp;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class ThirdPlatformPresenter extends BasePresenter<BindThirdPlatformView> {

    public ThirdPlatformPresenter(Context context, BindThirdPlatformView view, String tag) {
        super(context, view, tag);
    }
}
