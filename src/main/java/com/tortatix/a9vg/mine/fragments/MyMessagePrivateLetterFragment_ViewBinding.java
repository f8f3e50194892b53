/*
 * Points MyMessagePrivateLetterFragment's rcvFragmentMyMessage field at the YRecyclerView in the
 * given view, and clears it again on unbind.
 */
package com.tortatix.a9vg.mine.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;

public class MyMessagePrivateLetterFragment_ViewBinding implements Unbinder {
  private MyMessagePrivateLetterFragment target;

  @UiThread
  public MyMessagePrivateLetterFragment_ViewBinding(MyMessagePrivateLetterFragment target,
      View source) {
    this.target = target;

    // The lookup is required: if the source view lacks rcv_fragment_my_message, or it is not a
    // YRecyclerView, binding fails instead of leaving the field null.
    target.rcvFragmentMyMessage = Utils.findRequiredViewAsType(source, R.id.rcv_fragment_my_message, "field 'rcvFragmentMyMessage'", YRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessagePrivateLetterFragment target = this.target;
    // Nulling target before the field means a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFragmentMyMessage = null;
  }
}
