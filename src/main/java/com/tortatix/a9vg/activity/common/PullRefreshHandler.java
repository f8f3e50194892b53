/*
 * Forwards every pull-to-refresh on the list to the fragment, always calling fetchPage(2) whatever
 * the refresh direction.
 */
package com.tortatix.a9vg.activity.common;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A list's end reached: fetches the next page.
 */
class PullRefreshHandler implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final CommonListFragment fragment;

	PullRefreshHandler(CommonListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.fetchPage(2);
	}
}
