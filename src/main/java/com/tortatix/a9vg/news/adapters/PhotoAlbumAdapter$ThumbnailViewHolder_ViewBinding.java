/*
 * Finds the photo, selection icon, selection number text and container group of a photo thumbnail
 * holder by resource id and assigns them to the holder. unbind nulls those fields and the stored
 * holder. A second unbind throws IllegalStateException because target is already null.
 */
package com.tortatix.a9vg.news.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class PhotoAlbumAdapter$ThumbnailViewHolder_ViewBinding implements Unbinder {
  private PhotoAlbumAdapter.ThumbnailViewHolder target;

  @UiThread
  public PhotoAlbumAdapter$ThumbnailViewHolder_ViewBinding(
      PhotoAlbumAdapter.ThumbnailViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with a view of the given class. Otherwise it
    // fails, naming the quoted field.
    target.ivItemPhotoPic = Utils.findRequiredViewAsType(source, R.id.iv_item_photo_pic, "field 'ivItemPhotoPic'", ImageView.class);
    target.ivSelectIcon = Utils.findRequiredViewAsType(source, R.id.iv_select_icon, "field 'ivSelectIcon'", ImageView.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tvSelectNum'", TextView.class);
    target.rlLayoutGroup = Utils.findRequiredViewAsType(source, R.id.rl_layout_group, "field 'rlLayoutGroup'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAlbumAdapter.ThumbnailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemPhotoPic = null;
    target.ivSelectIcon = null;
    target.tvSelectNum = null;
    target.rlLayoutGroup = null;
  }
}
