/*
 * Looks up the required RecyclerView in NewForumTextFaceFragment's inflated view, stores it in the
 * fragment's list field, and clears it on unbind.
 */
package com.tortatix.a9vg.forum.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class NewForumTextFaceFragment_ViewBinding implements Unbinder {
  private NewForumTextFaceFragment target;

  @UiThread
  public NewForumTextFaceFragment_ViewBinding(NewForumTextFaceFragment target, View source) {
    this.target = target;

    // Fails with the quoted field description if the view is missing or has a different type.
    target.fgNewForumTextFaceList = Utils.findRequiredViewAsType(source, R.id.fg_new_forum_text_face_list, "field 'fgNewForumTextFaceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewForumTextFaceFragment target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgNewForumTextFaceList = null;
  }
}
