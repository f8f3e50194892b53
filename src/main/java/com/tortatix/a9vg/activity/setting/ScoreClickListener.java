package com.tortatix.a9vg.activity.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.util.ToastUtil;

/**
 * The rating row: opens the app's page in the app store.
 */
class ScoreClickListener implements View.OnClickListener {
	private final AboutActivity activity;

	ScoreClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + activity.getPackageName())));
		} catch (ActivityNotFoundException e) {
			// Thrown when no installed app handles market: links; catching it shows a toast
			// instead of crashing the screen.
			ToastUtil.getInstance(activity).show(activity.getString(R.string.old_no_market));
		}
	}
}
