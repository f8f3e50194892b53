/*
 * Binds the two image views of a face-grid cell to ForumNewForumFaceListAdapter.MyHolder and nulls
 * them on unbind. A second unbind throws because target is nulled first.
 */
package com.tortatix.a9vg.forum.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class ForumNewForumFaceListAdapter$MyHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private ForumNewForumFaceListAdapter.MyHolder target;

  @UiThread
  public ForumNewForumFaceListAdapter$MyHolder_ViewBinding(
      ForumNewForumFaceListAdapter.MyHolder target, View source) {
    this.target = target;

    // Both views must exist in the cell layout as ImageViews, or ButterKnife throws naming the
    // field.
    target.ivItemNewForumFace = Utils.findRequiredViewAsType(source, R.id.iv_item_new_forum_face, "field 'ivItemNewForumFace'", ImageView.class);
    target.ivItemNewForumFaceGif = Utils.findRequiredViewAsType(source, R.id.iv_item_new_forum_face_gif, "field 'ivItemNewForumFaceGif'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumNewForumFaceListAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemNewForumFace = null;
    target.ivItemNewForumFaceGif = null;
  }
}
