/*
 * Wires a NewsTextHolder to its small-thumbnail row. During holder construction it finds the
 * divider, the thumbnail, four text views and the clickable container by id and stores them in the
 * holder's fields; unbind clears all seven. The holder's bind writes through these fields, so they
 * must be set here before any bind and are not valid after unbind.
 */
package com.tortatix.a9vg.news.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class NewsListAdapter$NewsTextHolder_ViewBinding implements Unbinder
{
    /**
     * Non-null only between construction and the first unbind.
     */
    private NewsListAdapter.NewsTextHolder target;

    @UiThread
    public NewsListAdapter$NewsTextHolder_ViewBinding(NewsListAdapter.NewsTextHolder target, View source)
    {
        this.target = target;

        // Every lookup is required: an absent id throws during holder construction, naming the
        // field in the quoted text, instead of leaving a null for bind to hit later.
        target.vItemNewsFragmentNewsTextLine = Utils.findRequiredView(source, R.id.v_item_news_fragment_news_text_line, "field 'vItemNewsFragmentNewsTextLine'");
        target.ivItemNewsFragmentNewsTextImg = Utils.findRequiredViewAsType(source, R.id.iv_item_news_fragment_news_text_img, "field 'ivItemNewsFragmentNewsTextImg'", ImageView.class);
        target.tvItemNewsFragmentNewsTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_news_fragment_news_text_title, "field 'tvItemNewsFragmentNewsTextTitle'", TextView.class);
        target.tvItemNewsFragmentNewsTextType = Utils.findRequiredViewAsType(source, R.id.tv_item_news_fragment_news_text_type, "field 'tvItemNewsFragmentNewsTextType'", TextView.class);
        target.tvItemNewsFragmentNewsTextDate = Utils.findRequiredViewAsType(source, R.id.tv_item_news_fragment_news_text_date, "field 'tvItemNewsFragmentNewsTextDate'", TextView.class);
        target.tvItemNewsFragmentNewsTextCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_item_news_fragment_news_text_comment_count, "field 'tvItemNewsFragmentNewsTextCommentCount'", TextView.class);
        // The container is typed as ConstraintLayout both here and in the holder field, so the
        // view with this id in the layout must be of that class.
        target.rlItemNewsFragmentNewsText = Utils.findRequiredViewAsType(source, R.id.rl_item_news_fragment_news_text, "field 'rlItemNewsFragmentNewsText'", ConstraintLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // Throws IllegalStateException if unbind has already run, because the target field is null
        // then.
        NewsListAdapter.NewsTextHolder target = this.target; if (target == null) throw new IllegalStateException("Bindings already cleared.");this.target = null;

        target.vItemNewsFragmentNewsTextLine = null;
        target.ivItemNewsFragmentNewsTextImg = null;
        target.tvItemNewsFragmentNewsTextTitle = null;
        target.tvItemNewsFragmentNewsTextType = null;
        target.tvItemNewsFragmentNewsTextDate = null;
        target.tvItemNewsFragmentNewsTextCommentCount = null;
        target.rlItemNewsFragmentNewsText = null;


    }
}
