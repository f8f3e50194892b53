package com.tortatix.a9vg.activity.user.message;

import android.app.Activity;
import android.view.View;

/**
 * A back button of the message screens: closes the screen.
 */
class GoBackClickListener implements View.OnClickListener {
	private final Activity activity;

	GoBackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
