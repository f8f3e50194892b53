package com.tortatix.a9vg.news.mvp;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class NewsPresenter extends BasePresenter<NewsView> {

    public NewsPresenter(Context context, NewsView view, String tag) {
        super(context, view, tag);
    }
}
