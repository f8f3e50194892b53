package com.tortatix.a9vg.activity.psn;

import android.view.View;

/**
 * The profile's button to all the games this PSN id played.
 */
class TotalUsedGameClickListener implements View.OnClickListener {
	private final PersonalPsnActivity activity;

	TotalUsedGameClickListener(PersonalPsnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(UsedGameListActivity.newIntent(activity, activity.psnUserId));
	}
}
