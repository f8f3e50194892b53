/*
 * Links a NewsEditorRecommendListAdapter.MyHolder to the views of one recommend row. The
 * constructor looks up the image, the title, the row container and the separator by id and stores
 * them in the holder, and unbind sets those fields back to null.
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

public class NewsEditorRecommendListAdapter$MyHolder_ViewBinding implements Unbinder {
  private NewsEditorRecommendListAdapter.MyHolder target;

  @UiThread
  public NewsEditorRecommendListAdapter$MyHolder_ViewBinding(
      NewsEditorRecommendListAdapter.MyHolder target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent from source. The typed lookups also check the class, and the row container is cast to
    // ConstraintLayout.
    target.ivItemNewsFragmentEditorRecommendListImg = Utils.findRequiredViewAsType(source, R.id.iv_item_news_fragment_editor_recommend_list_img, "field 'ivItemNewsFragmentEditorRecommendListImg'", ImageView.class);
    target.tvItemNewsFragmentEditorRecommendListText = Utils.findRequiredViewAsType(source, R.id.tv_item_news_fragment_editor_recommend_list_text, "field 'tvItemNewsFragmentEditorRecommendListText'", TextView.class);
    target.llItemNewsFragmentEditorRecommendList = Utils.findRequiredViewAsType(source, R.id.ll_item_news_fragment_editor_recommend_list, "field 'llItemNewsFragmentEditorRecommendList'", ConstraintLayout.class);
    target.vItemNewsFragmentEditorRecommendList = Utils.findRequiredView(source, R.id.v_item_news_fragment_editor_recommend_list, "field 'vItemNewsFragmentEditorRecommendList'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsEditorRecommendListAdapter.MyHolder target = this.target;
    // Calling unbind twice throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemNewsFragmentEditorRecommendListImg = null;
    target.tvItemNewsFragmentEditorRecommendListText = null;
    target.llItemNewsFragmentEditorRecommendList = null;
    target.vItemNewsFragmentEditorRecommendList = null;
  }
}
