/*
 * Connects SearchUserFramgemnt's rcvSearchUserList field to the rcv_search_user_list view inside
 * the given root, and clears that field again on unbind.
 */
package com.tortatix.a9vg.search.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class SearchUserFramgemnt_ViewBinding implements Unbinder {
  private SearchUserFramgemnt target;

  @UiThread
  public SearchUserFramgemnt_ViewBinding(SearchUserFramgemnt target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView, and the quoted field text appears in
    // that error.
    target.rcvSearchUserList = Utils.findRequiredViewAsType(source, R.id.rcv_search_user_list, "field 'rcvSearchUserList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserFramgemnt target = this.target;
    // A second unbind finds target already null and throws instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSearchUserList = null;
  }
}
