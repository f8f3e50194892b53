/*
 * ButterKnife view binding for OtherInfoCommentFragment. The constructor finds
 * rcv_other_user_info_list in source and stores it on the fragment as a YRecyclerView, and
 * unbind() clears that field and the stored target.
 */
package com.tortatix.a9vg.mine.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;

public class OtherInfoCommentFragment_ViewBinding implements Unbinder {
  private OtherInfoCommentFragment target;

  @UiThread
  public OtherInfoCommentFragment_ViewBinding(OtherInfoCommentFragment target, View source) {
    this.target = target;

    target.rcvOtherUserInfoList = Utils.findRequiredViewAsType(source, R.id.rcv_other_user_info_list, "field 'rcvOtherUserInfoList'", YRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherInfoCommentFragment target = this.target;
    // After the first unbind() the target is null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvOtherUserInfoList = null;
  }
}
