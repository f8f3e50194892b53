package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * A tap on the error page of the PSN profile (loads the profile again) or of a game's player
 * ranking (loads the ranking again).
 */
class ErrorLayoutClickListener implements View.OnClickListener {
	private PersonalPsnActivity profile;
	private GameUserRankingActivity ranking;

	ErrorLayoutClickListener(PersonalPsnActivity activity) {
		this.profile = activity;
	}

	ErrorLayoutClickListener(GameUserRankingActivity activity) {
		this.ranking = activity;
	}

	@Override
	public void onClick(View v) {
		if (profile != null) {
			profile.loadUserInfo();
		} else {
			ranking.loadUserList();
		}
	}
}
