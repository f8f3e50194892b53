package com.tortatix.a9vg.activity.user;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The thread list of a user's home page: pulled down it loads the user again, pulled up the next
 * page of threads.
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private final PersonalActivity activity;

	PullRefreshListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadUserInfo();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadNextPage();
	}
}
