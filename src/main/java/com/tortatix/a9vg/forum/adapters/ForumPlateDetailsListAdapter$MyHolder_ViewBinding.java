/*
 * Binds the six views of a plate thread row to ForumPlateDetailsListAdapter.MyHolder: a divider,
 * title, author, date, counts and the row container. The constructor looks each one up by id in
 * the row view. unbind nulls them and throws if called a second time.
 */
package com.tortatix.a9vg.forum.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class ForumPlateDetailsListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is null after unbind.
   */
  private ForumPlateDetailsListAdapter.MyHolder target;

  @UiThread
  public ForumPlateDetailsListAdapter$MyHolder_ViewBinding(
      ForumPlateDetailsListAdapter.MyHolder target, View source) {
    this.target = target;

    // The divider is fetched as a plain View with no type check, while the others are also cast to
    // their declared type. A missing id makes ButterKnife throw with the field name.
    target.vItemForumPlateDetailsListLine = Utils.findRequiredView(source, R.id.v_item_forum_plate_details_list_line, "field 'vItemForumPlateDetailsListLine'");
    target.tvItemForumPlateDetailsListTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_forum_plate_details_list_title, "field 'tvItemForumPlateDetailsListTitle'", TextView.class);
    target.tvItemForumPlateDetailsListAuthor = Utils.findRequiredViewAsType(source, R.id.tv_item_forum_plate_details_list_author, "field 'tvItemForumPlateDetailsListAuthor'", TextView.class);
    target.tvItemForumPlateDetailsListDate = Utils.findRequiredViewAsType(source, R.id.tv_item_forum_plate_details_list_date, "field 'tvItemForumPlateDetailsListDate'", TextView.class);
    target.tvItemForumPlateDetailsListNum = Utils.findRequiredViewAsType(source, R.id.tv_item_forum_plate_details_list_num, "field 'tvItemForumPlateDetailsListNum'", TextView.class);
    target.clItemForumPlateDetailsList = Utils.findRequiredViewAsType(source, R.id.cl_item_forum_plate_details_list, "field 'clItemForumPlateDetailsList'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled before the fields are cleared, so a repeat call sees null and throws.
    ForumPlateDetailsListAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vItemForumPlateDetailsListLine = null;
    target.tvItemForumPlateDetailsListTitle = null;
    target.tvItemForumPlateDetailsListAuthor = null;
    target.tvItemForumPlateDetailsListDate = null;
    target.tvItemForumPlateDetailsListNum = null;
    target.clItemForumPlateDetailsList = null;
  }
}
