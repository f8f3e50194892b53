package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * A tap on the PSN ranking's error page: loads the page again.
 */
class ErrorRetryListener2 implements View.OnClickListener {
	private final PsnUserListActivity activity;

	ErrorRetryListener2(PsnUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadUserList();
	}
}
