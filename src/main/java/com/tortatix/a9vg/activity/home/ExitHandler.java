package com.tortatix.a9vg.activity.home;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Two seconds after a first back press: forgets it, so that the next press asks again.
 */
class ExitHandler extends Handler {
	private final HomeActivity activity;

	ExitHandler(HomeActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.backPressCount = 0;
	}
}
