package com.tortatix.a9vg.search.presenters;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class SearchResultPresenter extends BasePresenter<SearchResultView> {

    public SearchResultPresenter(Context context, SearchResultView view, String tag) {
        super(context, view, tag);
    }
}
