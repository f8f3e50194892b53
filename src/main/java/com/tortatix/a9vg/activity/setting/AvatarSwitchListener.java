package com.tortatix.a9vg.activity.setting;

import android.view.View;

import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;

import de.greenrobot.event.EventBus;

/**
 * The avatar switch: keeps whether threads show avatars and tells the open screens.
 */
class AvatarSwitchListener implements View.OnClickListener {
	private final SettingsActivity activity;

	AvatarSwitchListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.appSettings.setAvatarSetEnabled(activity.avatarSetSwitch.isCheck());
		EventBus.getDefault().post(new ActionEvent(ActionType.SETTING_CHANGE));
	}
}
