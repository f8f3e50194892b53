/*
 * Links a NewsHorizontalListAdapter.MyHolder to the views of one horizontal row. The constructor
 * looks up the image, the separator and the ad container by id and stores them in the holder, and
 * unbind sets them back to null.
 */
package com.tortatix.a9vg.news.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class NewsHorizontalListAdapter$MyHolder_ViewBinding implements Unbinder {
  private NewsHorizontalListAdapter.MyHolder target;

  @UiThread
  public NewsHorizontalListAdapter$MyHolder_ViewBinding(NewsHorizontalListAdapter.MyHolder target,
      View source) {
    this.target = target;

    // A missing id makes each lookup throw IllegalStateException naming the quoted field.
    target.ivItemNewsFragmentHorizontalListItem = Utils.findRequiredViewAsType(source, R.id.iv_item_news_fragment_horizontal_list_item, "field 'ivItemNewsFragmentHorizontalListItem'", ImageView.class);
    target.vItemNewsFragmentHorizontalListItem = Utils.findRequiredView(source, R.id.v_item_news_fragment_horizontal_list_item, "field 'vItemNewsFragmentHorizontalListItem'");
    target.adContains = Utils.findRequiredViewAsType(source, R.id.ad_contains, "field 'adContains'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsHorizontalListAdapter.MyHolder target = this.target;
    // Unbinding a second time throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemNewsFragmentHorizontalListItem = null;
    target.vItemNewsFragmentHorizontalListItem = null;
    target.adContains = null;
  }
}
