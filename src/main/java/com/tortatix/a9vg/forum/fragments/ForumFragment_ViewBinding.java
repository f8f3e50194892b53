/*
 * Finds the tab strip, pager and search button in the fragment's root view and stores the first
 * two on the fragment. It wires the search button to onViewClicked through a debouncing listener.
 * unbind clears the fragment's fields and removes that listener; a second unbind throws
 * IllegalStateException.
 */
package com.tortatix.a9vg.forum.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvadex.base.views.tablayout.SlidingTabLayout;
import com.tortatix.a9vg.R;

public class ForumFragment_ViewBinding implements Unbinder {
  private ForumFragment target;

  /**
   * Kept so unbind can detach the click listener from the search button.
   */
  private View searchView;

  @UiThread
  public ForumFragment_ViewBinding(final ForumFragment target, View source) {
    this.target = target;

    View view;
    target.stlForumMain = Utils.findRequiredViewAsType(source, R.id.stl_forum_main, "field 'stlForumMain'", SlidingTabLayout.class);
    target.vpForumMain = Utils.findRequiredViewAsType(source, R.id.vp_forum_main, "field 'vpForumMain'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_forum_main_search, "method 'onViewClicked'");
    searchView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding one to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlForumMain = null;
    target.vpForumMain = null;

    // Removing the listener releases its reference to the fragment.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
