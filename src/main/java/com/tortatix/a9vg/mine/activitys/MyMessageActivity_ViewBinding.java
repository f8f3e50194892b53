/*
 * Looks up MyMessageActivity's tab strip and pager under a root view and stores them in the
 * activity, defaulting to the decor view. unbind nulls both fields and can run only once.
 */
package com.tortatix.a9vg.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvadex.base.views.tablayout.SlidingTabLayout;
import com.tortatix.a9vg.R;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, naming the field.
    target.stlMyMessage = Utils.findRequiredViewAsType(source, R.id.stl_my_message, "field 'stlMyMessage'", SlidingTabLayout.class);
    target.vpMyMessage = Utils.findRequiredViewAsType(source, R.id.vp_my_message, "field 'vpMyMessage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageActivity target = this.target;
    // The cleared target makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlMyMessage = null;
    target.vpMyMessage = null;
  }
}
