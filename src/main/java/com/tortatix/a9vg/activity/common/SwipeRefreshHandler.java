package com.tortatix.a9vg.activity.common;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * A list's pull-down: loads it again from the first page.
 */
class SwipeRefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
	private final CommonListFragment fragment;

	SwipeRefreshHandler(CommonListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.loadData(0);
	}
}
