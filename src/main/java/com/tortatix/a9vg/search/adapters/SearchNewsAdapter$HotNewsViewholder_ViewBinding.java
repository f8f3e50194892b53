/*
 * Looks up the seven views of SearchNewsAdapter.HotNewsViewholder in a row view: a divider,
 * thumbnail, title, type, date, comment count and the tappable container. It stores them on the
 * holder, and unbind nulls them. Each required lookup throws, naming the field, when the id is
 * absent or the view is not of the requested class. The divider is looked up as a plain View, so
 * only its presence is checked.
 */
package com.tortatix.a9vg.search.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class SearchNewsAdapter$HotNewsViewholder_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views; null after unbind.
   */
  private SearchNewsAdapter.HotNewsViewholder target;

  @UiThread
  public SearchNewsAdapter$HotNewsViewholder_ViewBinding(SearchNewsAdapter.HotNewsViewholder target,
      View source) {
    this.target = target;

    // No type is requested here, matching the holder's View-typed divider field.
    target.vItemNewsFragmentNewsTextLine = Utils.findRequiredView(source, R.id.v_item_news_fragment_news_text_line, "field 'vItemNewsFragmentNewsTextLine'");
    target.ivItemNewsFragmentNewsTextImg = Utils.findRequiredViewAsType(source, R.id.iv_item_news_fragment_news_text_img, "field 'ivItemNewsFragmentNewsTextImg'", ImageView.class);
    target.tvItemNewsFragmentNewsTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_news_fragment_news_text_title, "field 'tvItemNewsFragmentNewsTextTitle'", TextView.class);
    target.tvItemNewsFragmentNewsTextType = Utils.findRequiredViewAsType(source, R.id.tv_item_news_fragment_news_text_type, "field 'tvItemNewsFragmentNewsTextType'", TextView.class);
    target.tvItemNewsFragmentNewsTextDate = Utils.findRequiredViewAsType(source, R.id.tv_item_news_fragment_news_text_date, "field 'tvItemNewsFragmentNewsTextDate'", TextView.class);
    target.tvItemNewsFragmentNewsTextCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_item_news_fragment_news_text_comment_count, "field 'tvItemNewsFragmentNewsTextCommentCount'", TextView.class);
    target.rlItemNewsFragmentNewsText = Utils.findRequiredViewAsType(source, R.id.rl_item_news_fragment_news_text, "field 'rlItemNewsFragmentNewsText'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchNewsAdapter.HotNewsViewholder target = this.target;
    // Once target is cleared, any further unbind throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vItemNewsFragmentNewsTextLine = null;
    target.ivItemNewsFragmentNewsTextImg = null;
    target.tvItemNewsFragmentNewsTextTitle = null;
    target.tvItemNewsFragmentNewsTextType = null;
    target.tvItemNewsFragmentNewsTextDate = null;
    target.tvItemNewsFragmentNewsTextCommentCount = null;
    target.rlItemNewsFragmentNewsText = null;
  }
}
