/*
 * Opens the address stored in the old_weibo_url string resource with an ACTION_VIEW intent,
 * letting the system choose a browser or another app that can view it.
 */
package com.tortatix.a9vg.activity.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.util.ToastUtil;

/**
 * The Weibo row: opens the app's Weibo page in the browser.
 */
class SinaWeiboClickListener implements View.OnClickListener {
	private final AboutActivity activity;

	SinaWeiboClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(activity.getString(R.string.old_weibo_url))));
		} catch (ActivityNotFoundException e) {
			// When no app can view that address, the exception is caught and a toast is shown
			// instead of a crash.
			ToastUtil.getInstance(activity).show(activity.getString(R.string.old_no_browser));
		}
	}
}
