/*
 * Binds the four row views shared with the other holders plus the ad container of a SixHolder, and
 * nulls all five on unbind. ButterKnife.bind in the SixHolder constructor creates this object.
 * Unbind may run only once per binding.
 */
package com.tortatix.a9vg.forum.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class ForumPlateListAdapter$SixHolder_ViewBinding implements Unbinder {
  private ForumPlateListAdapter.SixHolder target;

  @UiThread
  public ForumPlateListAdapter$SixHolder_ViewBinding(ForumPlateListAdapter.SixHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws for a missing id or a wrong view class. The quoted field name is
    // used in that message.
    target.tvItemForumPlateListTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_forum_plate_list_title, "field 'tvItemForumPlateListTitle'", TextView.class);
    target.rcvForumPlateListItems = Utils.findRequiredViewAsType(source, R.id.rcv_forum_plate_list_items, "field 'rcvForumPlateListItems'", RecyclerView.class);
    target.vForumPlateListItemsLine = Utils.findRequiredView(source, R.id.v_forum_plate_list_items_line, "field 'vForumPlateListItemsLine'");
    target.clForumPlateListItem = Utils.findRequiredViewAsType(source, R.id.cl_forum_plate_list_item, "field 'clForumPlateListItem'", ConstraintLayout.class);
    // The ad container is the extra view only this holder binds. Its id differs from the field
    // name, and a layout lacking it makes construction throw.
    target.rlAD = Utils.findRequiredViewAsType(source, R.id.rl_ad_container, "field 'rlAD'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumPlateListAdapter.SixHolder target = this.target;
    // A second unbind throws here, since target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemForumPlateListTitle = null;
    target.rcvForumPlateListItems = null;
    target.vForumPlateListItemsLine = null;
    target.clForumPlateListItem = null;
    target.rlAD = null;
  }
}
