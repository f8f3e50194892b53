/*
 * Binds and unbinds the fragment's photo RecyclerView for ButterKnife. The constructor looks the
 * view up by id in the source view and assigns the field, and unbind sets it back to null. A
 * second unbind throws IllegalStateException because the target has already been cleared.
 */
package com.tortatix.a9vg.forum.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class NewForumUploadImgFragment_ViewBinding implements Unbinder {
  private NewForumUploadImgFragment target;

  @UiThread
  public NewForumUploadImgFragment_ViewBinding(NewForumUploadImgFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the layout lacks this id, so the field is
    // never left null after binding.
    target.rcvFragmentNewForumPhotoList = Utils.findRequiredViewAsType(source, R.id.rcv_fragment_new_forum_photo_list, "field 'rcvFragmentNewForumPhotoList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewForumUploadImgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFragmentNewForumPhotoList = null;
  }
}
