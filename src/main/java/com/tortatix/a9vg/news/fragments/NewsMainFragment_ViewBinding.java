/*
 * Binds NewsMainFragment's tab bar and pager fields to their layout views, and routes clicks on
 * the search icon to onViewClicked. unbind clears those fields and the click listener.
 */
package com.tortatix.a9vg.news.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvadex.base.views.tablayout.SlidingTabLayout;
import com.tortatix.a9vg.R;

public class NewsMainFragment_ViewBinding implements Unbinder {
    private NewsMainFragment target;

    /**
     * The search view is kept so that unbind can remove its listener.
     */
    private View viewSearch;

    @UiThread
    public NewsMainFragment_ViewBinding(final NewsMainFragment target, View source) {
        this.target = target;

        View view;
        target.stlNewsMain = Utils.findRequiredViewAsType(source, R.id.stl_news_main, "field 'stlNewsMain'", SlidingTabLayout.class);
        target.vpNewsMain = Utils.findRequiredViewAsType(source, R.id.vp_news_main, "field 'vpNewsMain'", ViewPager.class);
        // Throws if the layout has no search view with this id.
        view = Utils.findRequiredView(source, R.id.iv_news_main_search, "method 'onViewClicked'");
        viewSearch = view;
        // The debouncing listener ignores a second click that comes too quickly after the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed along, so onViewClicked can switch on its id.
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsMainFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stlNewsMain = null;
        target.vpNewsMain = null;

        // Removing the listener stops the search view from still pointing at the fragment.
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
