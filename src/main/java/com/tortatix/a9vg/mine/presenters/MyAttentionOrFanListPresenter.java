package com.tortatix.a9vg.mine.presenters;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class MyAttentionOrFanListPresenter extends BasePresenter<MyAttentionOrFanListView> {

    public MyAttentionOrFanListPresenter(Context context, MyAttentionOrFanListView view, String tag) {
        super(context, view, tag);
    }
}
