package com.tortatix.a9vg.activity.psn;

import android.view.View;

import com.tortatix.a9vg.activity.psn.card.MyCardActivity;
import com.tortatix.a9vg.activity.psn.card.SearchGameCardActivity;

/**
 * The profile's game card button: the own card on the own profile, else the card of the PSN id
 * shown.
 */
class GameCardClickListener implements View.OnClickListener {
	private final PersonalPsnActivity activity;

	GameCardClickListener(PersonalPsnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isSelfProfile) {
			activity.startActivity(MyCardActivity.newIntent(activity));
		} else {
			activity.startActivity(SearchGameCardActivity.newIntent(activity,
					SearchGameCardActivity.TYPE_BY_PSN_ID, activity.psnUserId));
		}
	}
}
