package com.tortatix.a9vg.activity.user;

import android.view.View;

/**
 * The back button of the profile: closes it.
 */
class UserInfoBackClickListener implements View.OnClickListener {
	private final UserInfoActivity activity;

	UserInfoBackClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
