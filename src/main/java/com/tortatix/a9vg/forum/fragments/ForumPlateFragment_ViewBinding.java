/*
 * Looks up the required RecyclerView in ForumPlateFragment's inflated view, assigns it to the
 * fragment's field, and clears that field again on unbind.
 */
package com.tortatix.a9vg.forum.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class ForumPlateFragment_ViewBinding implements Unbinder {
  private ForumPlateFragment target;

  @UiThread
  public ForumPlateFragment_ViewBinding(ForumPlateFragment target, View source) {
    this.target = target;

    // Fails with the quoted field description if the view is missing or has a different type.
    target.rcvFragmentForumPlate = Utils.findRequiredViewAsType(source, R.id.rcv_fragment_forum_plate, "field 'rcvFragmentForumPlate'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumPlateFragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFragmentForumPlate = null;
  }
}
