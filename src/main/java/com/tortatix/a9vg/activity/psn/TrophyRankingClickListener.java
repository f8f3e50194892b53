package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * The game screen's trophy ranking row: the game's top players.
 */
class TrophyRankingClickListener implements View.OnClickListener {
	private final GameDetailActivity activity;

	TrophyRankingClickListener(GameDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(GameUserRankingActivity.newIntent(activity, activity.gameId, activity.gameTitle));
	}
}
