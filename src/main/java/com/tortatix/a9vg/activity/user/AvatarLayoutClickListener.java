package com.tortatix.a9vg.activity.user;

import android.view.View;

/**
 * The avatar row of the profile: offers a new avatar from the camera or the album.
 */
class AvatarLayoutClickListener implements View.OnClickListener {
	private final UserInfoFragment fragment;

	AvatarLayoutClickListener(UserInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showPopup();
	}
}
