/*
 * Binds the three views of a picture row holder by id and clears them again on unbind. The
 * constructor fills the holder's fields from the source view and fails if an id is missing or has
 * the wrong type; unbind nulls those fields and may run only once.
 */
package com.tortatix.a9vg.news.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class CommentAndReplayAdapter$PicViewHolder_ViewBinding implements Unbinder {
  private CommentAndReplayAdapter.PicViewHolder target;

  @UiThread
  public CommentAndReplayAdapter$PicViewHolder_ViewBinding(CommentAndReplayAdapter.PicViewHolder target,
      View source) {
    this.target = target;

    target.ivPhotoIcon = Utils.findRequiredViewAsType(source, R.id.iv_photo_icon, "field 'ivPhotoIcon'", ImageView.class);
    target.iconDeleteIcon = Utils.findRequiredViewAsType(source, R.id.icon_delete_icon, "field 'iconDeleteIcon'", ImageView.class);
    target.rlItemLayout = Utils.findRequiredViewAsType(source, R.id.rl_item_layout, "field 'rlItemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAndReplayAdapter.PicViewHolder target = this.target;
    // The first unbind clears target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhotoIcon = null;
    target.iconDeleteIcon = null;
    target.rlItemLayout = null;
  }
}
