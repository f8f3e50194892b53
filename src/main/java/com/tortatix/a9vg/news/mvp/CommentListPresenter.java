package com.tortatix.a9vg.news.mvp;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class CommentListPresenter extends BasePresenter<CommentListView> {

    public CommentListPresenter(Context context, CommentListView view, String tag) {
        super(context, view, tag);
    }
}
