package com.tortatix.a9vg.activity.psn;

import android.os.Handler;
import android.os.Message;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.util.ToastUtil;

/**
 * The PSN ranking's messages: NO_MORE ends a pull at the last page with a toast.
 */
class MainHandler extends Handler {
	static final int NO_MORE = 1;

	private final PsnUserListActivity activity;

	MainHandler(PsnUserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == NO_MORE) {
			activity.pullListView.onRefreshComplete();
			ToastUtil.getInstance(activity).show(activity.getString(R.string.no_more_user));
		}
	}
}
