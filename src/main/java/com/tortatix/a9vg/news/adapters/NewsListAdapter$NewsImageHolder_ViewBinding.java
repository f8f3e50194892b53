/*
 * Wires a NewsImageHolder to its large-image row. The constructor is reached through
 * ButterKnife.bind in the holder; it finds seven views by id and assigns each one to the matching
 * holder field. unbind sets the same seven fields back to null. The holder's bind writes through
 * these fields, so bind is only usable between construction and unbind.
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

public class NewsListAdapter$NewsImageHolder_ViewBinding implements Unbinder
{
    /**
     * Holds the holder until unbind and is null afterwards, which is how a repeated unbind is
     * detected.
     */
    private NewsListAdapter.NewsImageHolder target;

    @UiThread
    public NewsListAdapter$NewsImageHolder_ViewBinding(NewsListAdapter.NewsImageHolder target, View source)
    {
        this.target = target;

        // The divider is looked up as a plain View because only its visibility is changed. The
        // other views are checked against their concrete types, and any missing or mismatched id
        // stops holder creation with the quoted field name in the message.
        target.vItemNewsFragmentNewsImgCommentLine = Utils.findRequiredView(source, R.id.v_item_news_fragment_news_img_comment_line, "field 'vItemNewsFragmentNewsImgCommentLine'");
        target.ivItemNewsFragmentNewsImgCommentImg = Utils.findRequiredViewAsType(source, R.id.iv_item_news_fragment_news_img_comment_img, "field 'ivItemNewsFragmentNewsImgCommentImg'", ImageView.class);
        target.tvItemNewsFragmentNewsImgCommentType = Utils.findRequiredViewAsType(source, R.id.tv_item_news_fragment_news_img_comment_type, "field 'tvItemNewsFragmentNewsImgCommentType'", TextView.class);
        target.tvItemNewsFragmentNewsImgCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_news_fragment_news_img_comment_title, "field 'tvItemNewsFragmentNewsImgCommentTitle'", TextView.class);
        target.tvItemNewsFragmentNewsImgCommentDate = Utils.findRequiredViewAsType(source, R.id.tv_item_news_fragment_news_img_comment_date, "field 'tvItemNewsFragmentNewsImgCommentDate'", TextView.class);
        target.tvItemNewsFragmentNewsImgCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_item_news_fragment_news_img_comment_count, "field 'tvItemNewsFragmentNewsImgCommentCount'", TextView.class);
        target.rlItemNewsFragmentNewsImg = Utils.findRequiredViewAsType(source, R.id.rl_item_news_fragment_news_img, "field 'rlItemNewsFragmentNewsImg'", ConstraintLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fields be cleared after the binding has already dropped its own
        // reference to the target.
        NewsListAdapter.NewsImageHolder target = this.target; if (target == null) throw new IllegalStateException("Bindings already cleared.");this.target = null;

        target.vItemNewsFragmentNewsImgCommentLine = null;
        target.ivItemNewsFragmentNewsImgCommentImg = null;
        target.tvItemNewsFragmentNewsImgCommentType = null;
        target.tvItemNewsFragmentNewsImgCommentTitle = null;
        target.tvItemNewsFragmentNewsImgCommentDate = null;
        target.tvItemNewsFragmentNewsImgCommentCount = null;
        target.rlItemNewsFragmentNewsImg = null;


    }
}
