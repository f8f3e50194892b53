package com.tortatix.a9vg.activity.user;

import android.view.View;

/**
 * The password row of the profile: sends a verification code to the bound phone, then the password
 * screen opens.
 */
class BindLayoutClickListener implements View.OnClickListener {
	private final UserInfoFragment fragment;

	BindLayoutClickListener(UserInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.requestVerifyCode();
	}
}
