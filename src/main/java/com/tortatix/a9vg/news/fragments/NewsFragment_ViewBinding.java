/*
 * Connects NewsFragment's list field to its view in the layout, and clears that field again on
 * unbind.
 */
package com.tortatix.a9vg.news.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;

public class NewsFragment_ViewBinding implements Unbinder {
    private NewsFragment target;

    @UiThread
    public NewsFragment_ViewBinding(NewsFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or if the view is not a YRecyclerView.
        target.rcvNewsList = Utils.findRequiredViewAsType(source, R.id.rcv_news_list, "field 'rcvNewsList'", YRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvNewsList = null;
    }
}
