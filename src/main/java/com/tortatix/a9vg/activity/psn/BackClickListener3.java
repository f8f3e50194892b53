package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * The game screen's back button.
 */
class BackClickListener3 implements View.OnClickListener {
	private final GameDetailActivity activity;

	BackClickListener3(GameDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
