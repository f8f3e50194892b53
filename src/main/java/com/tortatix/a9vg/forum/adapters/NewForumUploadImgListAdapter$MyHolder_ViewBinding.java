/*
 * Binds the picked image, delete badge and add button of an upload slot into a
 * NewForumUploadImgListAdapter holder, and clears all three on unbind. Every view is required, so
 * the slot layout must contain all three ids even though bindData hides some of them.
 */
package com.tortatix.a9vg.forum.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class NewForumUploadImgListAdapter$MyHolder_ViewBinding implements Unbinder {
  private NewForumUploadImgListAdapter.MyHolder holder;

  @UiThread
  public NewForumUploadImgListAdapter$MyHolder_ViewBinding(NewForumUploadImgListAdapter.MyHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup fails fast with an error naming the field when the id is missing or the view has
    // another type.
    holder.ivNewForumUploadImg = Utils.findRequiredViewAsType(source, R.id.iv_new_forum_upload_img, "field 'ivNewForumUploadImg'", ImageView.class);
    holder.ivNewForumUploadImgDelete = Utils.findRequiredViewAsType(source, R.id.iv_new_forum_upload_img_delete, "field 'ivNewForumUploadImgDelete'", ImageView.class);
    holder.ivNewForumUploadImgAdd = Utils.findRequiredViewAsType(source, R.id.iv_new_forum_upload_img_add, "field 'ivNewForumUploadImgAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewForumUploadImgListAdapter.MyHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes any later unbind throw.
    this.holder = null;

    holder.ivNewForumUploadImg = null;
    holder.ivNewForumUploadImgDelete = null;
    holder.ivNewForumUploadImgAdd = null;
  }
}
