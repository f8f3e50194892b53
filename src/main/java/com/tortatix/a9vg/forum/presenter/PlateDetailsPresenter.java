package com.tortatix.a9vg.forum.presenter;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class PlateDetailsPresenter extends BasePresenter<PlateDetailsView> {

    public PlateDetailsPresenter(Context context, PlateDetailsView view, String tag) {
        super(context, view, tag);
    }
}
