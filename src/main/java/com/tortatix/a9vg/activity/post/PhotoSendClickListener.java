package com.tortatix.a9vg.activity.post;

import android.view.View;

/**
 * The album's send button: returns the pictures picked, to be sent.
 */
class PhotoSendClickListener implements View.OnClickListener {
	private final PhotoActivity activity;

	PhotoSendClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithResult(true);
	}
}
