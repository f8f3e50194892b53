package com.tortatix.a9vg.activity.user;

import android.view.View;

import com.tortatix.a9vg.activity.user.login.RegisterActivity;

/**
 * The phone row of the profile: with no phone bound ("0"), opens the phone binding.
 */
class BandLayoutClickListener implements View.OnClickListener {
	private final UserInfoFragment fragment;

	BandLayoutClickListener(UserInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if ("0".equals(fragment.user.getIs_binding())) {
			fragment.startActivity(RegisterActivity.createIntent(fragment.getActivity(),
					RegisterActivity.START_BIND_PHONE));
		}
	}
}
