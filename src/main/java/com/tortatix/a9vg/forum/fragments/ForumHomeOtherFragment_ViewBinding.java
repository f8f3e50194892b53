/*
 * Stores the fragment's YRecyclerView from the root view and clears it on unbind. Construction
 * fails if the view is missing or of another type, and unbinding twice throws
 * IllegalStateException.
 */
package com.tortatix.a9vg.forum.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;

public class ForumHomeOtherFragment_ViewBinding implements Unbinder {
  private ForumHomeOtherFragment target;

  @UiThread
  public ForumHomeOtherFragment_ViewBinding(ForumHomeOtherFragment target, View source) {
    this.target = target;

    target.rcvFragmentForumHomeOtherList = Utils.findRequiredViewAsType(source, R.id.rcv_fragment_forum_home_other_list, "field 'rcvFragmentForumHomeOtherList'", YRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumHomeOtherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field is nulled, so any later unbind call throws.
    this.target = null;

    target.rcvFragmentForumHomeOtherList = null;
  }
}
