/*
 * Binds the banner, title and card container of a second-style plate list row into a
 * SecondForumPlateListAdapter holder, and sets them back to null on unbind. The constructor looks
 * up all three views in the row's root view, and unbind may run only once.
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

public class SecondForumPlateListAdapter$MyHolder_ViewBinding implements Unbinder {
  private SecondForumPlateListAdapter.MyHolder holder;

  @UiThread
  public SecondForumPlateListAdapter$MyHolder_ViewBinding(SecondForumPlateListAdapter.MyHolder holder,
      View source) {
    this.holder = holder;

    // Fails fast with an error naming the field if the layout lacks the id or has another view
    // type there.
    holder.ivItemForumPlateListSecondBanner = Utils.findRequiredViewAsType(source, R.id.iv_item_forum_plate_list_second_banner, "field 'ivItemForumPlateListSecondBanner'", ImageView.class);
    holder.tvItemForumPlateListSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_forum_plate_list_second_title, "field 'tvItemForumPlateListSecondTitle'", TextView.class);
    holder.clItemForumPlateListSecond = Utils.findRequiredViewAsType(source, R.id.cl_item_forum_plate_list_second, "field 'clItemForumPlateListSecond'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondForumPlateListAdapter.MyHolder holder = this.holder;
    // Rejects a repeated unbind instead of ignoring it, since the holder reference is cleared just
    // below.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.ivItemForumPlateListSecondBanner = null;
    holder.tvItemForumPlateListSecondTitle = null;
    holder.clItemForumPlateListSecond = null;
  }
}
