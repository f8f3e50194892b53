package com.tortatix.a9vg.activity.psn;

import android.app.Activity;
import android.view.View;

/**
 * The back button of the PSN profile and of a game's player ranking.
 */
class BackClickListener implements View.OnClickListener {
	private final Activity activity;

	BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
