package com.tortatix.a9vg.news.presenters;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class CommentPresenter extends BasePresenter<CommentView> {

    public CommentPresenter(Context context, CommentView view, String tag) {
        super(context, view, tag);
    }
}
