package com.tortatix.a9vg.search.presenters;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class SearchUserPresenter extends BasePresenter<SearchUserView> {

    public SearchUserPresenter(Context context, SearchUserView view, String tag) {
        super(context, view, tag);
    }
}
