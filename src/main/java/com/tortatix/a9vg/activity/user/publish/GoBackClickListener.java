package com.tortatix.a9vg.activity.user.publish;

import android.view.View;

/**
 * The back button of my threads: closes the screen.
 */
class GoBackClickListener implements View.OnClickListener {
	private final MyPublishActivity activity;

	GoBackClickListener(MyPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
