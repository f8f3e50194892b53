/*
 * Copies the forum screen's avatar switch state into the shared app settings, then posts
 * SETTING_CHANGE on the default event bus for the other screens.
 */
package com.tortatix.a9vg.activity.subject;

import android.view.View;

import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;

import de.greenrobot.event.EventBus;

/**
 * The "more" menu's avatar switch: stores whether avatars show.
 */
class AvatarSwitchClickListener implements View.OnClickListener {
	private final SubjectActivity activity;

	AvatarSwitchClickListener(SubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.appSettings.setAvatarSetEnabled(activity.avatarSetSwitch.isCheck());
		// The post comes after the save, so a subscriber that rereads the setting gets the new
		// value.
		EventBus.getDefault().post(new ActionEvent<>(ActionType.SETTING_CHANGE));
	}
}
