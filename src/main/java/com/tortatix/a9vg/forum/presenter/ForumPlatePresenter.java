package com.tortatix.a9vg.forum.presenter;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class ForumPlatePresenter extends BasePresenter<ForumPlateView> {

    public ForumPlatePresenter(Context context, ForumPlateView view, String tag) {
        super(context, view, tag);
    }
}
