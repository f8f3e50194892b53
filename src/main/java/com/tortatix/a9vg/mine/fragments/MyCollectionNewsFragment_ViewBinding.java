/*
 * Implements ButterKnife's Unbinder for MyCollectionNewsFragment: the constructor finds the view
 * with id rcv_fragment_my_collection_list, casting it to YRecyclerView and failing if it is
 * missing, and stores it in the fragment; unbind later clears that field.
 */
package com.tortatix.a9vg.mine.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;

public class MyCollectionNewsFragment_ViewBinding implements Unbinder {
  private MyCollectionNewsFragment target;

  @UiThread
  public MyCollectionNewsFragment_ViewBinding(MyCollectionNewsFragment target, View source) {
    this.target = target;

    target.rcvFragmentMyCollectionList = Utils.findRequiredViewAsType(source, R.id.rcv_fragment_my_collection_list, "field 'rcvFragmentMyCollectionList'", YRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionNewsFragment target = this.target;
    // Only the first unbind succeeds, because target is set to null before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFragmentMyCollectionList = null;
  }
}
