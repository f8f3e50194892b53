package com.tortatix.a9vg.mine.presenters;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class MyPublishPresenter extends BasePresenter<MyPublishView> {

    public MyPublishPresenter(Context context, MyPublishView view, String tag) {
        super(context, view, tag);
    }
}
