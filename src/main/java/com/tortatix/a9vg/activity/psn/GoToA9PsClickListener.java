package com.tortatix.a9vg.activity.psn;

import android.view.View;

import com.tortatix.a9vg.activity.user.PersonalActivity;
import com.tortatix.a9vg.model.PsnUser;

/**
 * The profile's button to the forum home page of the account that bound this PSN id.
 */
class GoToA9PsClickListener implements View.OnClickListener {
	private final PersonalPsnActivity activity;
	private final PsnUser user;

	GoToA9PsClickListener(PersonalPsnActivity activity, PsnUser user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(PersonalActivity.createIntent(activity, user.getUid(), PersonalActivity.FROM_DEFAULT));
	}
}
