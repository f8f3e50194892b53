package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * A tap on the game screen's error page: loads the game again.
 */
class RetryClickListener implements View.OnClickListener {
	private final GameDetailActivity activity;

	RetryClickListener(GameDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadGameDetail();
	}
}
