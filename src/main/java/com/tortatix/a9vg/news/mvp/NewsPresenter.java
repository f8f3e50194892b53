package com.tortatix.a9vg.news.mvp;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class NewsPresenter extends BasePresenter<NewsView> {

    /** Where the info-flow ads continue in the list, and which of the first page's parts came in. */
    public int infoFlowIndex;
    public boolean bannerLoaded;
    public boolean recommendLoaded;
    public boolean infoFlowLoaded;

    public NewsPresenter(Context context, NewsView view, String tag) {
        super(context, view, tag);
    }
}
