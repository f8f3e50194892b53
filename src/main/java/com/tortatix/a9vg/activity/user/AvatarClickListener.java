package com.tortatix.a9vg.activity.user;

import android.view.View;

/**
 * The avatar of a user's home page: shows it full size.
 */
class AvatarClickListener implements View.OnClickListener {
	private final PersonalActivity activity;

	AvatarClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showFullAvatar();
	}
}
