package com.tortatix.a9vg.mine.presenters;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class FeedBackPresenter extends BasePresenter<FeedBackView> {

    public FeedBackPresenter(Context context, FeedBackView view, String tag) {
        super(context, view, tag);
    }
}
