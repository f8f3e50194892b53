/*
 * Sets sortType 2 and restyles tab 2, then calls loadUserList directly; nothing here clears the
 * list or resets the page.
 */
package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * A game ranking's second tab (sort 2).
 */
class PlatformTabClickListener implements View.OnClickListener {
	private final GameUserRankingActivity activity;

	PlatformTabClickListener(GameUserRankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sortType = 2;
		activity.updateTabStyle(2);
		activity.loadUserList();
	}
}
