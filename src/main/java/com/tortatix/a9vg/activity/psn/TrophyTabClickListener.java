package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * A game ranking's first tab: players sorted by trophies (sort 1).
 */
class TrophyTabClickListener implements View.OnClickListener {
	private final GameUserRankingActivity activity;

	TrophyTabClickListener(GameUserRankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sortType = 1;
		activity.updateTabStyle(1);
		activity.loadUserList();
	}
}
