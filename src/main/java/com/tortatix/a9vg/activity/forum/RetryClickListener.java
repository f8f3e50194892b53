package com.tortatix.a9vg.activity.forum;

import android.view.View;

/**
 * A tap on the forum list's error page: loads it again.
 */
class RetryClickListener implements View.OnClickListener {
	private final ForumFragment fragment;

	RetryClickListener(ForumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadData();
	}
}
