package com.tortatix.a9vg.activity.psn;

import android.view.View;

import com.tortatix.a9vg.model.Server;

/**
 * A game ranking popup's enter button: the checked server becomes the filter and the ranking
 * loads again.
 */
class FilterEnterClickListener implements View.OnClickListener {
	private final GameUserRankingActivity activity;

	FilterEnterClickListener(GameUserRankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		for (Server server : activity.serverList) {
			if (server.ismIsCheck()) {
				activity.countryId = server.getmCountryId();
			}
		}
		activity.filterPopup.dismiss();
		activity.loadUserList();
	}
}
