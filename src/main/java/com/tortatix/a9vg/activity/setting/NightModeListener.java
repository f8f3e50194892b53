package com.tortatix.a9vg.activity.setting;

import android.view.View;

import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;

import de.greenrobot.event.EventBus;

/**
 * The night mode switch: keeps its state and recolours the open screens (MODE_CHANGE).
 */
class NightModeListener implements View.OnClickListener {
	private final SettingsActivity activity;

	NightModeListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.appSettings.setNightMode(activity.nightModeSwitch.isCheck());
		EventBus.getDefault().post(new ActionEvent(ActionType.MODE_CHANGE));
	}
}
