/*
 * Fills a NewsAdHolder's two view fields from its inflated row when the holder is constructed, and
 * clears them again in unbind, which can run only once.
 */
package com.tortatix.a9vg.news.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class NewsListAdapter$NewsAdHolder_ViewBinding implements Unbinder
{
    private NewsListAdapter.NewsAdHolder target;

    @UiThread
    public NewsListAdapter$NewsAdHolder_ViewBinding(NewsListAdapter.NewsAdHolder target, View source)
    {
        this.target = target;

        // If the id is absent from the row, findRequiredView fails with the quoted field
        // description, so a layout missing either view stops holder creation.
        target.newsAd = Utils.findRequiredViewAsType(source, R.id.rl_item_news_fragment_ad, "field 'newsAd'", RelativeLayout.class);
        target.adView = Utils.findRequiredView(source, R.id.under_ad_view, "field 'adView'");

    }

    @Override
    @CallSuper
    public void unbind() {
        NewsListAdapter.NewsAdHolder target = this.target; if (target == null) throw new IllegalStateException("Bindings already cleared.");this.target = null;

        target.newsAd = null;
        target.adView = null;

    }
}
