/*
 * Looks up the banner image, title text and clickable layout of one plate-list row inside the
 * given root view and stores them on the holder, then clears those references on unbind. The
 * constructor runs on the UI thread before the holder's bindData can use the fields, and unbind
 * may be called only once.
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

public class ThirdForumPlateListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, and that is how a repeated unbind
   * is detected.
   */
  private ThirdForumPlateListAdapter.MyHolder target;

  @UiThread
  public ThirdForumPlateListAdapter$MyHolder_ViewBinding(ThirdForumPlateListAdapter.MyHolder target, View source) {
    this.target = target;

    // Each lookup needs the view to exist with the stated type. Otherwise it fails with an error
    // naming the quoted field.
    target.ivItemForumPlateListThirdBanner = Utils.findRequiredViewAsType(source, R.id.iv_item_forum_plate_list_third_banner, "field 'ivItemForumPlateListThirdBanner'", ImageView.class);
    target.ivItemForumPlateListThirdTitle = Utils.findRequiredViewAsType(source, R.id.iv_item_forum_plate_list_third_title, "field 'ivItemForumPlateListThirdTitle'", TextView.class);
    target.clItemForumPlateListThird = Utils.findRequiredViewAsType(source, R.id.cl_item_forum_plate_list_third, "field 'clItemForumPlateListThird'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdForumPlateListAdapter.MyHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemForumPlateListThirdBanner = null;
    target.ivItemForumPlateListThirdTitle = null;
    target.clItemForumPlateListThird = null;
  }
}
