package com.tortatix.a9vg.activity.setting;

import android.view.View;

/**
 * The update row: downloads the newer version (asking first off Wi-Fi).
 */
class UpdateVersionClickListener implements View.OnClickListener {
	private final AboutActivity activity;

	UpdateVersionClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDownloadUpdate();
	}
}
