/*
 * Connects ForumPlateDetailsActivity to its layout. It looks up the tab strip and pager by id,
 * stores them in the activity's fields, and sends clicks on the new-post icon to onViewClicked.
 * unbind undoes all of this once.
 */
package com.tortatix.a9vg.forum.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvadex.base.views.tablayout.SlidingTabLayout;
import com.tortatix.a9vg.R;

public class ForumPlateDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind, and null afterwards. A null target marks the binding as
     * already cleared.
     */
    private ForumPlateDetailsActivity target;

    private View viewNewForum;

    @UiThread
    public ForumPlateDetailsActivity_ViewBinding(ForumPlateDetailsActivity target) {
        // The window's decor view is the root used for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForumPlateDetailsActivity_ViewBinding(final ForumPlateDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the id is missing or the view has another type, so a
        // layout change fails here and not later.
        target.stlForumLateDetails = Utils.findRequiredViewAsType(source, R.id.stl_forum_late_details, "field 'stlForumLateDetails'", SlidingTabLayout.class);
        target.vpForumPlateDetails = Utils.findRequiredViewAsType(source, R.id.vp_forum_plate_details, "field 'vpForumPlateDetails'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_forum_plate_details_new_forum, "method 'onViewClicked'");
        viewNewForum = view;
        // The debouncing listener ignores a second tap that comes in right after the first, so the
        // post screen is not opened twice.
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
        ForumPlateDetailsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stlForumLateDetails = null;
        target.vpForumPlateDetails = null;

        // The listener is removed from the view, so the view no longer holds a reference to the
        // activity.
        viewNewForum.setOnClickListener(null);
        viewNewForum = null;

    }
}
