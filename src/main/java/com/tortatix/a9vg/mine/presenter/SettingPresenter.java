package com.tortatix.a9vg.mine.presenter;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class SettingPresenter extends BasePresenter<SettingView> {

    public SettingPresenter(Context context, SettingView view, String tag) {
        super(context, view, tag);
    }
}
