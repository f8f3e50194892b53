package com.tortatix.a9vg.activity.user;

import android.view.View;

import com.tortatix.a9vg.model.User;

/**
 * The PSN row of a user's home page: opens that user's PSN page.
 */
class OpenPsnClickListener implements View.OnClickListener {
	private final PersonalActivity activity;
	private final User user;

	OpenPsnClickListener(PersonalActivity activity, User user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		activity.openPsnPage(user.getPsn_id());
	}
}
