/*
 * Opens MessageDetailActivity for a private conversation with the user shown on a friend's home
 * page.
 */
package com.tortatix.a9vg.activity.user;

import android.content.Intent;
import android.view.View;

import com.tortatix.a9vg.activity.user.message.MessageDetailActivity;
import com.tortatix.a9vg.model.Dialog;

/**
 * Send message on a friend's home page: opens a new private conversation with that user.
 */
class SendMessageClickListener implements View.OnClickListener {
	private final PersonalActivity activity;

	SendMessageClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Does nothing until the user has been loaded.
		if (activity.user == null) {
			return;
		}
		// A fresh Dialog carries only the other user's uid and name, set as its sender.
		Dialog dialog = new Dialog();
		dialog.setFromUser(activity.user.getUid());
		dialog.setFromName(activity.user.getUserName());
		Intent intent = new Intent(activity, MessageDetailActivity.class);
		intent.putExtra("dialog", dialog);
		intent.putExtra("private_msg", 1);
		activity.startActivity(intent);
	}
}
