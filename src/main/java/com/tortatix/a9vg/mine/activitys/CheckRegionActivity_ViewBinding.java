/*
 * Binds CheckRegionActivity's RecyclerView and FastIndexBar fields to the views with the matching
 * ids, and sets both fields back to null in unbind. The one-argument constructor searches from the
 * window's decor view. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.tortatix.a9vg.mine.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.FastIndexBar;

public class CheckRegionActivity_ViewBinding implements Unbinder {
	private CheckRegionActivity target;

	@UiThread
	public CheckRegionActivity_ViewBinding(CheckRegionActivity target) {
		// The search starts at the decor view, so the activity's content must already be set, or
		// the required lookups fail and throw.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CheckRegionActivity_ViewBinding(CheckRegionActivity target, View source) {
		this.target = target;

		target.rcvActivityCheckRegionList = Utils.findRequiredViewAsType(source, R.id.rcv_activity_check_region_list, "field 'rcvActivityCheckRegionList'", RecyclerView.class);
		target.fibActivityCheckRegionList = Utils.findRequiredViewAsType(source, R.id.fib_activity_check_region_list, "field 'fibActivityCheckRegionList'", FastIndexBar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CheckRegionActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rcvActivityCheckRegionList = null;
		target.fibActivityCheckRegionList = null;
	}
}
