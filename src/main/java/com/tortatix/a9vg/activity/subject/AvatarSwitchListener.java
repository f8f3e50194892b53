/*
 * Copies the thread screen's avatar switch state into its settings object, then posts
 * SETTING_CHANGE on the default event bus.
 */
package com.tortatix.a9vg.activity.subject;

import android.view.View;

import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;

import de.greenrobot.event.EventBus;

/**
 * The "more" menu's avatar switch: stores whether avatars show.
 */
class AvatarSwitchListener implements View.OnClickListener {
	private final SubjectDetailActivity activity;

	AvatarSwitchListener(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.settings.setAvatarSetEnabled(activity.avatarSwitch.isCheck());
		// The save comes first, so a subscriber that rereads the setting gets the new value.
		EventBus.getDefault().post(new ActionEvent<>(ActionType.SETTING_CHANGE));
	}
}
