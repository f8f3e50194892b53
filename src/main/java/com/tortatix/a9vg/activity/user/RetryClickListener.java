package com.tortatix.a9vg.activity.user;

import android.view.View;

/**
 * A tap on a user's home page's error page: loads the user again.
 */
class RetryClickListener implements View.OnClickListener {
	private final PersonalActivity activity;

	RetryClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.viewFlipper.setDisplayedChild(0);
		activity.loadUserInfo();
	}
}
