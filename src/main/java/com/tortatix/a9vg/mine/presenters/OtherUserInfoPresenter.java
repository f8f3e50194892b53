package com.tortatix.a9vg.mine.presenters;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class OtherUserInfoPresenter extends BasePresenter<OtherUserInfoView> {

    public OtherUserInfoPresenter(Context context, OtherUserInfoView view, String tag) {
        super(context, view, tag);
    }
}
