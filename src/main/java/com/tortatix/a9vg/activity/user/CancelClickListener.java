package com.tortatix.a9vg.activity.user;

import android.app.Activity;
import android.view.View;

/**
 * A cancel button: closes its screen.
 */
class CancelClickListener implements View.OnClickListener {
	private final Activity activity;

	CancelClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
