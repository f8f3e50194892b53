/*
 * Binds the three views of one plate list item to the fields of
 * FifthForumPlateListAdapter.MyHolder and clears them again. The constructor looks up each id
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

public class FifthForumPlateListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null after unbind(), which marks the bindings as cleared.
   */
  private FifthForumPlateListAdapter.MyHolder target;

  @UiThread
  public FifthForumPlateListAdapter$MyHolder_ViewBinding(FifthForumPlateListAdapter.MyHolder target, View source) {
    this.target = target;

    target.ivItemForumPlateListFifthBanner = Utils.findRequiredViewAsType(source, R.id.iv_item_forum_plate_list_fifth_banner, "field 'ivItemForumPlateListFifthBanner'", ImageView.class);
    target.tvItemForumPlateListFifthTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_forum_plate_list_fifth_title, "field 'tvItemForumPlateListFifthTitle'", TextView.class);
    target.clItemForumPlateListFifth = Utils.findRequiredViewAsType(source, R.id.cl_item_forum_plate_list_fifth, "field 'clItemForumPlateListFifth'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FifthForumPlateListAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemForumPlateListFifthBanner = null;
    target.tvItemForumPlateListFifthTitle = null;
    target.clItemForumPlateListFifth = null;
  }
}
