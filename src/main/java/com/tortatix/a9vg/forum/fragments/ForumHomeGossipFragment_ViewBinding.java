/*
 * Stores the gossip fragment's tab strip and pager from the root view and nulls them on unbind.
 * Construction fails if either view is missing or of another type. Unbinding twice throws
 * IllegalStateException.
 */
package com.tortatix.a9vg.forum.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvadex.base.views.tablayout.SlidingTabLayout;
import com.tortatix.a9vg.R;

public class ForumHomeGossipFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private ForumHomeGossipFragment target;

  @UiThread
  public ForumHomeGossipFragment_ViewBinding(ForumHomeGossipFragment target, View source) {
    this.target = target;

    target.stlForumHomeGossip = Utils.findRequiredViewAsType(source, R.id.stl_forum_home_gossip, "field 'stlForumHomeGossip'", SlidingTabLayout.class);
    target.vpForumHomeGossip = Utils.findRequiredViewAsType(source, R.id.vp_forum_home_gossip, "field 'vpForumHomeGossip'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumHomeGossipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlForumHomeGossip = null;
    target.vpForumHomeGossip = null;
  }
}
