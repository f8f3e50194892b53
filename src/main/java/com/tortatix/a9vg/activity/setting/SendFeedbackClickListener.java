/*
 * Hands the send tap to the feedback screen's submitFeedback; the listener itself reads no fields
 * and checks nothing.
 */
package com.tortatix.a9vg.activity.setting;

import android.view.View;

/**
 * The feedback screen's send button.
 */
class SendFeedbackClickListener implements View.OnClickListener {
	private final FeedBackActivity activity;

	SendFeedbackClickListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitFeedback();
	}
}
