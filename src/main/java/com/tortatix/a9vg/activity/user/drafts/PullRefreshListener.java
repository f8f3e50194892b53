package com.tortatix.a9vg.activity.user.drafts;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull on the drafts list: reads them again from the local tables.
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final DraftList activity;

	PullRefreshListener(DraftList activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.reloadDrafts();
		refreshView.onRefreshComplete();
	}
}
