/*
 * Binds the three views of a fourth-style plate list row into a MyHolder and clears them again.
 * The constructor looks up each view by id in the row's root view. unbind may run only once, and
 * after it the holder's view fields are null.
 */
package com.tortatix.a9vg.forum.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class FourthForumPlateListAdapter$MyHolder_ViewBinding implements Unbinder {
  private FourthForumPlateListAdapter.MyHolder holder;

  @UiThread
  public FourthForumPlateListAdapter$MyHolder_ViewBinding(FourthForumPlateListAdapter.MyHolder holder,
      View source) {
    this.holder = holder;

    // Fails fast with an error naming the field if the layout lacks this id or the view there has
    // another type.
    holder.ivItemForumPlateListFourthBanner = Utils.findRequiredViewAsType(source, R.id.iv_item_forum_plate_list_fourth_banner, "field 'ivItemForumPlateListFourthBanner'", ImageView.class);
    holder.ivItemForumPlateListFourthTitle = Utils.findRequiredViewAsType(source, R.id.iv_item_forum_plate_list_fourth_title, "field 'ivItemForumPlateListFourthTitle'", TextView.class);
    holder.clItemForumPlateListFourth = Utils.findRequiredViewAsType(source, R.id.cl_item_forum_plate_list_fourth, "field 'clItemForumPlateListFourth'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourthForumPlateListAdapter.MyHolder holder = this.holder;
    // A second unbind call is rejected rather than ignored, so each bind must be matched by
    // exactly one unbind.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.ivItemForumPlateListFourthBanner = null;
    holder.ivItemForumPlateListFourthTitle = null;
    holder.clItemForumPlateListFourth = null;
  }
}
