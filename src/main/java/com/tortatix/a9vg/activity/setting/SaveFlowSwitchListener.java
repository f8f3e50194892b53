package com.tortatix.a9vg.activity.setting;

import android.view.View;

import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;

import de.greenrobot.event.EventBus;

/**
 * The data-saving switch: keeps its state and enables the no-Wi-Fi picture options with it.
 */
class SaveFlowSwitchListener implements View.OnClickListener {
	private final SettingsActivity activity;

	SaveFlowSwitchListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setSaveFlowEnabled(activity.saveFlowSwitch.isCheck());
		EventBus.getDefault().post(new ActionEvent(ActionType.SETTING_CHANGE));
	}
}
