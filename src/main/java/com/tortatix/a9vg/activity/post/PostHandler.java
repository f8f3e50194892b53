package com.tortatix.a9vg.activity.post;

import android.os.Handler;
import android.os.Message;

import com.tortatix.a9vg.util.ToastUtil;

/**
 * The editor's handler: 1 closes it, 2 shows a picture's failed upload (its text in obj).
 */
class PostHandler extends Handler {
	static final int MSG_FINISH = 1;
	static final int MSG_UPLOAD_ERROR = 2;
	private final PostActivity activity;

	PostHandler(PostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_FINISH:
				activity.finish();
				break;
			case MSG_UPLOAD_ERROR:
				ToastUtil.getInstance(activity).show(String.valueOf(msg.obj));
				break;
			default:
				break;
		}
	}
}
