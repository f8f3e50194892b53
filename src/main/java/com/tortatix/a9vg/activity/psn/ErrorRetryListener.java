package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * A tap on the game library's error page: loads the page again.
 */
class ErrorRetryListener implements View.OnClickListener {
	private final PsnGameListActivity activity;

	ErrorRetryListener(PsnGameListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadGameList();
	}
}
