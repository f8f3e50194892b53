package com.tortatix.a9vg.activity.post;

import android.view.View;

/**
 * The title bar's back button: as the back key, asks whether to keep the text as a draft.
 */
class BackClickListener implements View.OnClickListener {
	private final PostActivity activity;

	BackClickListener(PostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showExitDialog();
	}
}
