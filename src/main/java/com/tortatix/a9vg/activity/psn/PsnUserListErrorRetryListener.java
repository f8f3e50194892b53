package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * A tap on the PSN ranking's error page: loads the page again.
 */
class PsnUserListErrorRetryListener implements View.OnClickListener {
	private final PsnUserListActivity activity;

	PsnUserListErrorRetryListener(PsnUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadUserList();
	}
}
