package com.tortatix.a9vg.activity.user;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * A swipe on a user's home page: loads the user (and then the threads) again.
 */
class PersonalRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	private final PersonalActivity activity;

	PersonalRefreshListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadUserInfo();
	}
}
