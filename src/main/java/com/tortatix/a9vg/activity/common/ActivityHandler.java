package com.tortatix.a9vg.activity.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The base screens' handler (their posts and delayed messages) on the main thread.
 */
public class ActivityHandler extends Handler {

	public ActivityHandler(Activity activity) {
		super(Looper.getMainLooper());
	}
}
