package com.tortatix.a9vg.mine.presenters;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class MyMessagePresenter extends BasePresenter<MyMessageView> {

    public MyMessagePresenter(Context context, MyMessageView view, String tag) {
        super(context, view, tag);
    }
}
