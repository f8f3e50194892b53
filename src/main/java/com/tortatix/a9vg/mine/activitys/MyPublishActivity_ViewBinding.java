/*
 * Looks up the sliding tab strip and view pager under a root view and stores them in
 * MyPublishActivity's fields, and unbind clears them again. The one-argument constructor searches
 * from the window's decor view, so the activity's content view must already be set when it runs.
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

public class MyPublishActivity_ViewBinding implements Unbinder {
    private MyPublishActivity target;

    @UiThread
    public MyPublishActivity_ViewBinding(MyPublishActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyPublishActivity_ViewBinding(MyPublishActivity target, View source) {
        this.target = target;

        target.stlMyPublish = Utils.findRequiredViewAsType(source, R.id.stl_my_publish, "field 'stlMyPublish'", SlidingTabLayout.class);
        target.vpMyPublish = Utils.findRequiredViewAsType(source, R.id.vp_my_publish, "field 'vpMyPublish'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyPublishActivity target = this.target;
        // A second unbind call throws here because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stlMyPublish = null;
        target.vpMyPublish = null;
    }
}
