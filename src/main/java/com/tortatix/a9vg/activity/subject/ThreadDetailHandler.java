package com.tortatix.a9vg.activity.subject;

import android.os.Handler;
import android.os.Message;

/**
 * The thread screen's handler: message 5 comes 200 ms after a tap on the title icon and ends the
 * wait for a second tap (a double tap scrolls the thread to its top).
 */
class ThreadDetailHandler extends Handler {
	static final int TITLE_TAP_TIMEOUT = 5;
	private final SubjectDetailActivity activity;

	ThreadDetailHandler(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == TITLE_TAP_TIMEOUT) {
			activity.counter = 0;
		}
	}
}
