/*
 * Lets a user open the new-thread editor only after two checks, in this order: the network first,
 * then sign-in. Once both pass, it starts PostActivity for a fresh thread in the current forum and
 * waits for a result.
 */
package com.tortatix.a9vg.activity.subject;

import android.view.View;
import android.content.Intent;

import com.androidplus.net.NetworkUtil;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.post.PostActivity;
import com.tortatix.a9vg.activity.user.login.LoginActivity;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.util.ToastUtil;

/**
 * The new-thread button: a signed-in user writes a thread in this forum (the editor answers with
 * request code 6); otherwise the sign-in screen opens.
 */
class PostClickListener implements View.OnClickListener {
	private final SubjectActivity activity;

	PostClickListener(SubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The network is checked first, so an offline user gets the disconnected note instead of
		// being sent to sign in.
		if (!NetworkUtil.getInstance(activity).isNetworkOK()) {
			ToastUtil.getInstance(activity).show(activity.getString(R.string.net_disconnect));
		} else if (!UserManager.getInstance(activity).isLoggedIn()) {
			ToastUtil.getInstance(activity).show(activity.getString(R.string.login_before_try));
			activity.openActivity(LoginActivity.class);
		} else {
			Intent intent = new Intent(activity, PostActivity.class);
			// The extras tell the editor what to do ("post_new") and where to do it: the forum id
			// and the forum title held by the activity.
			intent.putExtra("action", "post_new");
			intent.putExtra("fid", activity.getForumId());
			intent.putExtra("category_name", activity.forumTitle);
			activity.startActivityForResult(intent, 6);
		}
	}
}
