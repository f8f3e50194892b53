package com.tortatix.a9vg.news.presenters;

import android.content.Context;

import com.tortatix.a9vg.mine.presenter.UserInfoView;
import com.tortatix.a9vg.common.presenters.BasePresenter;

public class CommentPresenter extends BasePresenter<UserInfoView> {

    public CommentPresenter(Context context, UserInfoView view, String tag) {
        super(context, view, tag);
    }
}
