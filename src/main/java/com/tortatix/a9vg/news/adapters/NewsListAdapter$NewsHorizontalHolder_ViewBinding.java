/*
 * Finds the horizontal RecyclerView in a NewsHorizontalHolder's row and stores it in the holder
 * when the holder is constructed. unbind nulls it and throws IllegalStateException if it is called
 * a second time.
 */
package com.tortatix.a9vg.news.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class NewsListAdapter$NewsHorizontalHolder_ViewBinding implements Unbinder
{
    private NewsListAdapter.NewsHorizontalHolder target;

    @UiThread
    public NewsListAdapter$NewsHorizontalHolder_ViewBinding(NewsListAdapter.NewsHorizontalHolder target, View source)
    {
        this.target = target;

        // The RecyclerView.class argument makes the lookup fail, naming the quoted field, if the
        // view under this id has another type.
        target.rcvItemNewsFragmentHorizontalList = Utils.findRequiredViewAsType(source, R.id.rcv_item_news_fragment_horizontal_list, "field 'rcvItemNewsFragmentHorizontalList'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        NewsListAdapter.NewsHorizontalHolder target = this.target; if (target == null) throw new IllegalStateException("Bindings already cleared.");this.target = null;

        target.rcvItemNewsFragmentHorizontalList = null;


    }
}
