/*
 * Finds the two views SearchHistoryAdapter.SearchHistoryViewHolder uses, the term's text view and
 * its tappable container, assigns them to the holder, and nulls them again on unbind. Each lookup
 * throws, naming the field, if the id is missing or the view has another class.
 */
package com.tortatix.a9vg.search.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class SearchHistoryAdapter$SearchHistoryViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which marks this binder as spent.
   */
  private SearchHistoryAdapter.SearchHistoryViewHolder target;

  @UiThread
  public SearchHistoryAdapter$SearchHistoryViewHolder_ViewBinding(
      SearchHistoryAdapter.SearchHistoryViewHolder target, View source) {
    this.target = target;

    target.hotName = Utils.findRequiredViewAsType(source, R.id.hot_name, "field 'hotName'", TextView.class);
    target.rlItemsLayout = Utils.findRequiredViewAsType(source, R.id.rl_items_layout, "field 'rlItemsLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryAdapter.SearchHistoryViewHolder target = this.target;
    // Because target was cleared on the first call, unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotName = null;
    target.rlItemsLayout = null;
  }
}
