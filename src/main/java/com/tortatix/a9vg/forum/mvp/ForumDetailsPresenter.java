package com.tortatix.a9vg.forum.mvp;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class ForumDetailsPresenter extends BasePresenter<ForumDetailsView> {

    public ForumDetailsPresenter(Context context, ForumDetailsView view, String tag) {
        super(context, view, tag);
    }
}
