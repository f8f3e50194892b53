package com.tortatix.a9vg.forum.presenter;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class NewForumPresenter extends BasePresenter<NewForumView> {

    public NewForumPresenter(Context context, NewForumView view, String tag) {
        super(context, view, tag);
    }
}
