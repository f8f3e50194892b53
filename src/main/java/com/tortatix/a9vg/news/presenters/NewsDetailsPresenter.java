package com.tortatix.a9vg.news.presenters;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class NewsDetailsPresenter extends BasePresenter<NewsDetailsView> {

    public NewsDetailsPresenter(Context context, NewsDetailsView view, String tag) {
        super(context, view, tag);
    }
}
