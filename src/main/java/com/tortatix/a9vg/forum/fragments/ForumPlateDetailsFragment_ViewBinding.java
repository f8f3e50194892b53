/*
 * Looks up the required RecyclerView in the fragment's inflated view, assigns it to the fragment's
 * field, and clears that field on unbind.
 */
package com.tortatix.a9vg.forum.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;

public class ForumPlateDetailsFragment_ViewBinding implements Unbinder {
  private ForumPlateDetailsFragment target;

  @UiThread
  public ForumPlateDetailsFragment_ViewBinding(ForumPlateDetailsFragment target, View source) {
    this.target = target;

    // Fails with the quoted field description if the view is missing or has a different type.
    target.rcvFragmentForumPlateDetailsList = Utils.findRequiredViewAsType(source, R.id.rcv_fragment_forum_plate_details_list, "field 'rcvFragmentForumPlateDetailsList'", YRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumPlateDetailsFragment target = this.target;
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFragmentForumPlateDetailsList = null;
  }
}
