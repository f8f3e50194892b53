/*
 * Checks the network before calling toggleSign, and shows the disconnected toast instead when it
 * is down.
 */
package com.tortatix.a9vg.activity.psn.card;

import android.view.View;

import com.androidplus.net.NetworkUtil;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.util.ToastUtil;

/**
 * The my-card screen's show/hide signature button: sends the flipped flag.
 */
class ShowSignListener implements View.OnClickListener {
	private final MyCardActivity activity;

	ShowSignListener(MyCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Checked first so no request is tried offline and the signature flag is left as it was.
		if (!NetworkUtil.getInstance(activity).isNetworkOK()) {
			ToastUtil.getInstance(activity).show(activity.getString(R.string.net_disconnect));
		} else {
			activity.toggleSign();
		}
	}
}
