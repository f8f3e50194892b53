/*
 * Looks up MyCollectionActivity's tab strip and pager under a root view and stores them in the
 * activity. unbind nulls both so the activity no longer refers to them. The one-argument
 * constructor searches the activity's decor view.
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

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.stlMyCollection = Utils.findRequiredViewAsType(source, R.id.stl_my_collection, "field 'stlMyCollection'", SlidingTabLayout.class);
    target.vpMyCollection = Utils.findRequiredViewAsType(source, R.id.vp_my_collection, "field 'vpMyCollection'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlMyCollection = null;
    target.vpMyCollection = null;
  }
}
