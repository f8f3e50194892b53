package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * The profile's total rank row: the ranking of all servers, at this PSN id's rank.
 */
class TotalRankClickListener implements View.OnClickListener {
	private final PersonalPsnActivity activity;

	TotalRankClickListener(PersonalPsnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(PsnUserListActivity.createIntent(activity, "", activity.psnUserInfo.getRank()));
	}
}
