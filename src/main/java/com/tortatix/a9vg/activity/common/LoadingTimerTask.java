package com.tortatix.a9vg.activity.common;

import android.content.Intent;

import com.tortatix.a9vg.activity.home.HomeActivity;

import java.util.TimerTask;

/**
 * The end of the start screen: on the main thread, opens the home screen and closes this one.
 */
class LoadingTimerTask extends TimerTask {
	private final LoadingActivity activity;

	LoadingTimerTask(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.startActivity(new Intent(activity, HomeActivity.class));
				activity.finish();
			}
		});
	}
}
