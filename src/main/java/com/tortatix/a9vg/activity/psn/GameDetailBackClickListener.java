/*
 * Closes the game screen by finishing its activity, so the screen below it on the back stack shows
 * again.
 */
package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * The game screen's back button.
 */
class GameDetailBackClickListener implements View.OnClickListener {
	private final GameDetailActivity activity;

	GameDetailBackClickListener(GameDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
