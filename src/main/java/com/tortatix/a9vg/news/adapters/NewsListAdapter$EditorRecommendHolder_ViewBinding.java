/*
 * Connects an EditorRecommendHolder to its inflated row. The constructor runs when the holder
 * calls ButterKnife.bind; it finds the nested RecyclerView and stores it in the holder, and unbind
 * clears that field again.
 */
package com.tortatix.a9vg.news.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class NewsListAdapter$EditorRecommendHolder_ViewBinding implements Unbinder
{
    private NewsListAdapter.EditorRecommendHolder target;

    @UiThread
    public NewsListAdapter$EditorRecommendHolder_ViewBinding(NewsListAdapter.EditorRecommendHolder target, View source)
    {
        this.target = target;

        target.rcvItemNewsFragmentEditorRecommendList = Utils.findRequiredViewAsType(source, R.id.rcv_item_news_fragment_editor_recommend_list, "field 'rcvItemNewsFragmentEditorRecommendList'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the target into a local and then nulling the field makes a second unbind throw
        // instead of silently repeating.
        NewsListAdapter.EditorRecommendHolder target = this.target; if (target == null) throw new IllegalStateException("Bindings already cleared.");this.target = null;

        target.rcvItemNewsFragmentEditorRecommendList = null;


    }
}
