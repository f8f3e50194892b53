package com.tortatix.a9vg.activity.setting;

import android.view.View;

/**
 * The about screen's back button: closes it.
 */
class AboutBackClickListener implements View.OnClickListener {
	private final AboutActivity activity;

	AboutBackClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
