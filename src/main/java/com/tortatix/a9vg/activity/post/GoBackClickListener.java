package com.tortatix.a9vg.activity.post;

import android.app.Activity;
import android.view.View;

/**
 * The album list's back button: closes it without pictures.
 */
class GoBackClickListener implements View.OnClickListener {
	private final PhotoAlbumActivity activity;

	GoBackClickListener(PhotoAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
