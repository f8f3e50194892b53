/*
 * Copies the title, nested grid, divider and container of a SecondHolder row out of the inflated
 * layout into the holder, and clears them on unbind. ButterKnife.bind in the SecondHolder
 * constructor creates this binding. A second unbind is rejected.
 */
package com.tortatix.a9vg.forum.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class ForumPlateListAdapter$SecondHolder_ViewBinding implements Unbinder {
  private ForumPlateListAdapter.SecondHolder target;

  @UiThread
  public ForumPlateListAdapter$SecondHolder_ViewBinding(ForumPlateListAdapter.SecondHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw. The quoted field name appears in
    // the error.
    target.tvItemForumPlateListTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_forum_plate_list_title, "field 'tvItemForumPlateListTitle'", TextView.class);
    target.rcvForumPlateListItems = Utils.findRequiredViewAsType(source, R.id.rcv_forum_plate_list_items, "field 'rcvForumPlateListItems'", RecyclerView.class);
    // Only existence is required for the divider, because it is bound as a plain View.
    target.vForumPlateListItemsLine = Utils.findRequiredView(source, R.id.v_forum_plate_list_items_line, "field 'vForumPlateListItemsLine'");
    target.clForumPlateListItem = Utils.findRequiredViewAsType(source, R.id.cl_forum_plate_list_item, "field 'clForumPlateListItem'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumPlateListAdapter.SecondHolder target = this.target;
    // Setting target to null before clearing the fields is what makes a repeated unbind hit this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemForumPlateListTitle = null;
    target.rcvForumPlateListItems = null;
    target.vForumPlateListItemsLine = null;
    target.clForumPlateListItem = null;
  }
}
