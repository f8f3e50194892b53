package com.tortatix.a9vg.mine.mvp;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class CheckRegionPresenter extends BasePresenter<CheckRegionView> {

    public CheckRegionPresenter(Context context, CheckRegionView view, String tag) {
        super(context, view, tag);
    }
}
