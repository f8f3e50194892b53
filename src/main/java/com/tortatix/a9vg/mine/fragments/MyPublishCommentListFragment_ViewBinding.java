/*
 * Points MyPublishCommentListFragment's rcvMyPublishList field at the YRecyclerView in the given
 * view, and clears it on unbind.
 */
package com.tortatix.a9vg.mine.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;

public class MyPublishCommentListFragment_ViewBinding implements Unbinder {
  private MyPublishCommentListFragment target;

  @UiThread
  public MyPublishCommentListFragment_ViewBinding(MyPublishCommentListFragment target,
      View source) {
    this.target = target;

    // A required lookup: if rcv_my_publish_list is absent or not a YRecyclerView, binding fails
    // instead of leaving the field null.
    target.rcvMyPublishList = Utils.findRequiredViewAsType(source, R.id.rcv_my_publish_list, "field 'rcvMyPublishList'", YRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPublishCommentListFragment target = this.target;
    // Clearing target before the field makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvMyPublishList = null;
  }
}
