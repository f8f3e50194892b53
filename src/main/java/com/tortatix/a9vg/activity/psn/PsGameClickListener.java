package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * The game screen's PS game library row: the library of all games.
 */
class PsGameClickListener implements View.OnClickListener {
	private final GameDetailActivity activity;

	PsGameClickListener(GameDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(PsnGameListActivity.newIntent(activity, 0));
	}
}
