/*
 * Connects the seven view fields of HotNewsAdapter.HotNewsViewholder to views under a source view,
 * and clears them again. The constructor looks up each resource ID inside source and assigns the
 * view to the target. unbind nulls the same fields and drops the target reference. Bind once, then
 * unbind at most once: a repeated unbind throws.
 */
package com.tortatix.a9vg.game.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class HotNewsAdapter$HotNewsViewholder_ViewBinding implements Unbinder {
  private HotNewsAdapter.HotNewsViewholder target;

  @UiThread
  public HotNewsAdapter$HotNewsViewholder_ViewBinding(HotNewsAdapter.HotNewsViewholder target,
      View source) {
    this.target = target;

    // The divider uses findRequiredView with no type check, because its field is a plain View. The
    // other lookups check the view against their declared widget class.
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
    HotNewsAdapter.HotNewsViewholder target = this.target;
    // A cleared target marks an unbind that already finished, so a repeated call fails loudly
    // instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so this binding keeps no reference to the holder afterwards.
    this.target = null;

    // After these assignments the holder keeps no references to its row's views.
    target.vItemNewsFragmentNewsTextLine = null;
    target.ivItemNewsFragmentNewsTextImg = null;
    target.tvItemNewsFragmentNewsTextTitle = null;
    target.tvItemNewsFragmentNewsTextType = null;
    target.tvItemNewsFragmentNewsTextDate = null;
    target.tvItemNewsFragmentNewsTextCommentCount = null;
    target.rlItemNewsFragmentNewsText = null;
  }
}
