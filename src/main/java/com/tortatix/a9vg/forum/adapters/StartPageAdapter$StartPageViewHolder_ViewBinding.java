/*
 * Binds the page number label and row layout of a StartPageAdapter item into its holder and clears
 * both on unbind, which may be called just once. Each lookup fails with an error naming the field
 * if the row layout lacks the id or the view has another type.
 */
package com.tortatix.a9vg.forum.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class StartPageAdapter$StartPageViewHolder_ViewBinding implements Unbinder {
  private StartPageAdapter.StartPageViewHolder holder;

  @UiThread
  public StartPageAdapter$StartPageViewHolder_ViewBinding(StartPageAdapter.StartPageViewHolder holder,
      View source) {
    this.holder = holder;

    holder.tvPageIndex = Utils.findRequiredViewAsType(source, R.id.tv_page_index, "field 'tvPageIndex'", TextView.class);
    holder.rlItemLayout = Utils.findRequiredViewAsType(source, R.id.rl_item_layout, "field 'rlItemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartPageAdapter.StartPageViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before clearing the fields is what makes a second unbind throw.
    this.holder = null;

    holder.tvPageIndex = null;
    holder.rlItemLayout = null;
  }
}
