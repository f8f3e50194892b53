package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * A game ranking's third tab: players sorted by completion (sort 3).
 */
class ProgressTabClickListener implements View.OnClickListener {
	private final GameUserRankingActivity activity;

	ProgressTabClickListener(GameUserRankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sortType = 3;
		activity.updateTabStyle(3);
		activity.loadUserList();
	}
}
