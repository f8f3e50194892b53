/*
 * Signs the user out by clearing the stored user, setting the login flag to false and posting
 * UPDATE_UI on the default EventBus.
 */
package com.tortatix.a9vg.activity.home;

import android.content.DialogInterface;

import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.server.UserManager;

import de.greenrobot.event.EventBus;

/**
 * Confirms signing out: forgets the user and tells the screens (UPDATE_UI).
 */
class QuitYesListener implements DialogInterface.OnClickListener {
	private final PersonalFragment fragment;

	QuitYesListener(PersonalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		UserManager.getInstance(fragment.getActivity()).clearUser();
		UserManager.getInstance(fragment.getActivity()).setLogin(false);
		// Posted after both changes, so subscribers that read UserManager find the user already
		// signed out.
		EventBus.getDefault().post(new ActionEvent(ActionType.UPDATE_UI));
	}
}
