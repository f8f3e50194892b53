package com.tortatix.a9vg.activity.psn;

import android.view.View;

import com.tortatix.a9vg.model.PsnUser;

/**
 * The profile's server rank row: the ranking of this PSN id's server, at its rank there.
 */
class ServerRankClickListener implements View.OnClickListener {
	private final PersonalPsnActivity activity;
	private final PsnUser user;

	ServerRankClickListener(PersonalPsnActivity activity, PsnUser user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(PsnUserListActivity.createIntent(activity, user.getServer(), user.getServerRank()));
	}
}
