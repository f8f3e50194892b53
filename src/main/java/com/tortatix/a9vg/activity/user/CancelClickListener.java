/*
 * Closes the screen it was built with. When it was built with the profile fragment, it dismisses
 * that fragment's avatar popup instead.
 */
package com.tortatix.a9vg.activity.user;

import android.app.Activity;
import android.view.View;

/**
 * A cancel button: closes its screen, or the profile's avatar popup.
 */
class CancelClickListener implements View.OnClickListener {
	private final Activity activity;
	private final UserInfoFragment fragment;

	CancelClickListener(Activity activity) {
		this.activity = activity;
		this.fragment = null;
	}

	CancelClickListener(UserInfoFragment fragment) {
		this.activity = null;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Each constructor sets one field and leaves the other null, so this test picks the case.
		if (fragment != null) {
			fragment.popupWindow.dismiss();
		} else {
			activity.finish();
		}
	}
}
