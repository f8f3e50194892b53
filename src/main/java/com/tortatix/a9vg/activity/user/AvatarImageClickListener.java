package com.tortatix.a9vg.activity.user;

import android.view.View;

/**
 * The avatar picture of the profile: shows it full size.
 */
class AvatarImageClickListener implements View.OnClickListener {
	private final UserInfoFragment fragment;

	AvatarImageClickListener(UserInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showFullAvatar();
	}
}
