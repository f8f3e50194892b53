package com.tortatix.a9vg.search.presenters;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class SearchPresenter extends BasePresenter<SearchContract> {

    public SearchPresenter(Context context, SearchContract view, String tag) {
        super(context, view, tag);
    }
}
