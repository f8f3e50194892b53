package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * A game ranking's filter button: the server popup.
 */
class FilterButtonClickListener implements View.OnClickListener {
	private final GameUserRankingActivity activity;

	FilterButtonClickListener(GameUserRankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showFilterPopup();
	}
}
