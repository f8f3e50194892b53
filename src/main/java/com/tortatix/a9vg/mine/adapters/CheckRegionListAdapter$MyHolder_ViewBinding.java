/*
 * Binds the region row's hot-section title, letter title, divider and city name views into
 * MyHolder's fields, and unbind nulls them again. The holder reference doubles as the flag that
 * makes a second unbind throw.
 */
package com.tortatix.a9vg.mine.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class CheckRegionListAdapter$MyHolder_ViewBinding implements Unbinder {
  private CheckRegionListAdapter.MyHolder holder;

  @UiThread
  public CheckRegionListAdapter$MyHolder_ViewBinding(CheckRegionListAdapter.MyHolder holder, View source) {
    this.holder = holder;
    // Each typed lookup throws when the id is missing from the row layout or the view is not a
    // TextView.
    holder.tvItemCheckRegionHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_check_region_hot_title, "field 'tvItemCheckRegionHotTitle'", TextView.class);
    holder.tvItemCheckRegionOtherTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_check_region_other_title, "field 'tvItemCheckRegionOtherTitle'", TextView.class);
    // The divider is looked up without a type, so any View class in the layout is accepted for
    // this field.
    holder.tvItemCheckRegionOtherLine = Utils.findRequiredView(source, R.id.tv_item_check_region_other_line, "field 'tvItemCheckRegionOtherLine'");
    holder.tvItemCheckRegionName = Utils.findRequiredViewAsType(source, R.id.tv_item_check_region_name, "field 'tvItemCheckRegionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckRegionListAdapter.MyHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so any later unbind call is rejected.
    this.holder = null;

    holder.tvItemCheckRegionHotTitle = null;
    holder.tvItemCheckRegionOtherTitle = null;
    holder.tvItemCheckRegionOtherLine = null;
    holder.tvItemCheckRegionName = null;
  }
}
