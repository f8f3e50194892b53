/*
 * Connects MyCollectionForumListFragment to its inflated layout through ButterKnife's Unbinder:
 * the constructor finds the view with id rcv_fragment_my_collection_list and stores it in the
 * fragment's list field, and the lookup fails if the view is missing or is not a YRecyclerView.
 */
package com.tortatix.a9vg.mine.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;

public class MyCollectionForumListFragment_ViewBinding implements Unbinder {
  private MyCollectionForumListFragment target;

  @UiThread
  public MyCollectionForumListFragment_ViewBinding(MyCollectionForumListFragment target,
      View source) {
    this.target = target;

    target.rcvFragmentMyCollectionList = Utils.findRequiredViewAsType(source, R.id.rcv_fragment_my_collection_list, "field 'rcvFragmentMyCollectionList'", YRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionForumListFragment target = this.target;
    // The target is cleared before the field, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvFragmentMyCollectionList = null;
  }
}
