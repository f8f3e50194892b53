package com.tortatix.a9vg.activity.user;

import android.view.View;

/**
 * The back button of a user's home page: closes it.
 */
class PersonalBackClickListener implements View.OnClickListener {
	private final PersonalActivity activity;

	PersonalBackClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
