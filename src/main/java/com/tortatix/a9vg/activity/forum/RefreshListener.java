/*
 * Passes each pull-to-refresh of the expandable forum list on to the fragment's onRefresh,
 * ignoring which view fired it.
 */
package com.tortatix.a9vg.activity.forum;

import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the forum list: loads it again.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ExpandableListView> {
	private final ForumFragment fragment;

	RefreshListener(ForumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		fragment.onRefresh();
	}
}
