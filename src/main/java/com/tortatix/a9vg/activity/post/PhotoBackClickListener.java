package com.tortatix.a9vg.activity.post;

import android.view.View;

/**
 * The album's back button: returns the pictures picked so far, not to be sent yet.
 */
class PhotoBackClickListener implements View.OnClickListener {
	private final PhotoActivity activity;

	PhotoBackClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithResult(false);
	}
}
