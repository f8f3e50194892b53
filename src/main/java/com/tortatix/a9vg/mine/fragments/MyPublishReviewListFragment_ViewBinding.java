/*
 * ButterKnife view binding for MyPublishReviewListFragment. The constructor finds
 * rcv_my_publish_list in source and assigns it to the fragment as a YRecyclerView, and unbind()
 * nulls that field and forgets the target.
 */
package com.tortatix.a9vg.mine.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;

public class MyPublishReviewListFragment_ViewBinding implements Unbinder {
  private MyPublishReviewListFragment target;

  @UiThread
  public MyPublishReviewListFragment_ViewBinding(MyPublishReviewListFragment target, View source) {
    this.target = target;

    target.rcvMyPublishList = Utils.findRequiredViewAsType(source, R.id.rcv_my_publish_list, "field 'rcvMyPublishList'", YRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPublishReviewListFragment target = this.target;
    // Calling unbind() a second time finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvMyPublishList = null;
  }
}
