package com.tortatix.a9vg.mine.presenter;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {

    public UserInfoPresenter(Context context, UserInfoView view, String tag) {
        super(context, view, tag);
    }
}
