package com.tortatix.a9vg.activity.user;

import android.view.View;

import com.tortatix.a9vg.server.net.Parsing;

/**
 * Delete friend on a user's home page: sends DELETE_FRIEND; the answer drops the friend from the
 * local tables and reloads the user.
 */
class DeleteFriendClickListener implements View.OnClickListener {
	private final PersonalActivity activity;

	DeleteFriendClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AddFriendClickListener.send(activity, Parsing.DELETE_FRIEND);
	}
}
