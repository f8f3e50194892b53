package com.tortatix.a9vg.activity.user;

import android.content.Intent;
import android.view.View;

import com.tortatix.a9vg.activity.user.psnbind.PsnBindActivity;
import com.tortatix.a9vg.util.StringUtils;

/**
 * The PSN row of the profile: binds a PSN id when there is none, else asks whether to unbind it.
 */
class PsnBindClickListener implements View.OnClickListener {
	private final UserInfoFragment fragment;

	PsnBindClickListener(UserInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (StringUtils.isEmpty(fragment.user.getPsn_id())) {
			fragment.startActivity(new Intent(fragment.getActivity(), PsnBindActivity.class));
		} else {
			fragment.showUnbindDialog();
		}
	}
}
