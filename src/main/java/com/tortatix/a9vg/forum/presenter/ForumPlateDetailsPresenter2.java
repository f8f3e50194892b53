package com.tortatix.a9vg.forum.presenter;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class ForumPlateDetailsPresenter2 extends BasePresenter<ForumPlateDetailsView2> {

    public ForumPlateDetailsPresenter2(Context context, ForumPlateDetailsView2 view, String tag) {
        super(context, view, tag);
    }
}
