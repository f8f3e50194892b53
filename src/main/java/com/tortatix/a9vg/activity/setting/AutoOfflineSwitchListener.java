/*
 * Reads the switch's state when it is clicked and stores that value in the shared app settings. It
 * posts OFF_LINE on the default event bus only when the value is on.
 */
package com.tortatix.a9vg.activity.setting;

import android.view.View;

import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;

import de.greenrobot.event.EventBus;

/**
 * The auto-offline switch: keeps its state; turned on, starts caching (OFF_LINE).
 */
class AutoOfflineSwitchListener implements View.OnClickListener {
	private final SettingsActivity activity;

	AutoOfflineSwitchListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean enabled = activity.autoOfflineSwitch.isCheck();
		activity.appSettings.setAutoOfflineEnabled(enabled);
		if (enabled) {
			// Turning the switch off saves the setting and posts nothing.
			EventBus.getDefault().post(new ActionEvent(ActionType.OFF_LINE));
		}
	}
}
