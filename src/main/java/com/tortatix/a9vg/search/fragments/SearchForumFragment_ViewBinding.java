/*
 * Finds the required recycler view by id in the fragment's root and stores it in the fragment's
 * field; unbind clears that field and forgets the fragment.
 */
package com.tortatix.a9vg.search.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;

public class SearchForumFragment_ViewBinding implements Unbinder {
  private SearchForumFragment target;

  @UiThread
  public SearchForumFragment_ViewBinding(SearchForumFragment target, View source) {
    this.target = target;

    target.rcvSearchList = Utils.findRequiredViewAsType(source, R.id.rcv_search_list, "field 'rcvSearchList'", YRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchForumFragment target = this.target;
    // Unbinding twice throws, so onDestroyView must unbind only once for each bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSearchList = null;
  }
}
