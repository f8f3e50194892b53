package com.tortatix.a9vg.mine.presenters;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class OtherInfoPresenter extends BasePresenter<OtherInfoView> {

    public OtherInfoPresenter(Context context, OtherInfoView view, String tag) {
        super(context, view, tag);
    }
}
