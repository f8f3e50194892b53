/*
 * Binds the three views of one plate list item to the fields of
 * FirstForumPlateListAdapter.MyHolder and clears them again. The constructor looks up each id
 * under source with ButterKnife's Utils, which throws if an id is missing or the view has the
 * wrong type. unbind() nulls the same fields and throws if it runs a second time.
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

public class FirstForumPlateListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null after unbind(), which marks the bindings as cleared.
   */
  private FirstForumPlateListAdapter.MyHolder target;

  @UiThread
  public FirstForumPlateListAdapter$MyHolder_ViewBinding(FirstForumPlateListAdapter.MyHolder target, View source) {
    this.target = target;

    target.ivItemForumPlateListFirstBanner = Utils.findRequiredViewAsType(source, R.id.iv_item_forum_plate_list_first_banner, "field 'ivItemForumPlateListFirstBanner'", ImageView.class);
    target.tvItemForumPlateListFirstTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_forum_plate_list_first_title, "field 'tvItemForumPlateListFirstTitle'", TextView.class);
    target.clItemForumPlateListFirst = Utils.findRequiredViewAsType(source, R.id.cl_item_forum_plate_list_first, "field 'clItemForumPlateListFirst'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstForumPlateListAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemForumPlateListFirstBanner = null;
    target.tvItemForumPlateListFirstTitle = null;
    target.clItemForumPlateListFirst = null;
  }
}
