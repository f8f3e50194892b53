package com.tortatix.a9vg.forum.presenters;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class ForumPlateDetailsPresenter extends BasePresenter<ForumPlateDetailsView> {

    public ForumPlateDetailsPresenter(Context context, ForumPlateDetailsView view, String tag) {
        super(context, view, tag);
    }
}
