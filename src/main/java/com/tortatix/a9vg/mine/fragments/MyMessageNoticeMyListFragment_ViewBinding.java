/*
 * Serves as ButterKnife's Unbinder for MyMessageNoticeMyListFragment: the constructor looks up the
 * view with id rcv_fragment_my_message as a YRecyclerView and assigns it to the fragment's list
 * field, and the lookup fails when that view is missing.
 */
package com.tortatix.a9vg.mine.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;

public class MyMessageNoticeMyListFragment_ViewBinding implements Unbinder {
  private MyMessageNoticeMyListFragment target;

  @UiThread
  public MyMessageNoticeMyListFragment_ViewBinding(MyMessageNoticeMyListFragment target,
      View source) {
    this.target = target;

    target.rcvFragmentMyMessage = Utils.findRequiredViewAsType(source, R.id.rcv_fragment_my_message, "field 'rcvFragmentMyMessage'", YRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageNoticeMyListFragment target = this.target;
    // Because target is nulled first, a repeated unbind throws rather than clearing the field
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFragmentMyMessage = null;
  }
}
