package com.tortatix.a9vg.activity.user.drafts;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * A swipe on the drafts: reads them again from the local tables.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	private final DraftList activity;

	RefreshListener(DraftList activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.reloadDrafts();
		activity.swipeRefresh.setRefreshing(false);
	}
}
