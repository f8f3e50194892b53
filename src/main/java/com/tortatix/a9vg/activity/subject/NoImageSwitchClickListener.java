package com.tortatix.a9vg.activity.subject;

import android.view.View;

import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;

import de.greenrobot.event.EventBus;
import com.tortatix.a9vg.util.NetworkStatus;

/**
 * The "more" menu's no-picture switch: pictures off, or back to original size (the mode off Wi-Fi
 * while saving data).
 */
class NoImageSwitchClickListener implements View.OnClickListener {
	private final SubjectActivity activity;

	NoImageSwitchClickListener(SubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean noImage = activity.noImageSwitch.isCheck();
		if (activity.appSettings.isDataSavingMode() && !NetworkStatus.isWifiConnected(activity)) {
			activity.appSettings.setNoWifiImageMode(noImage ? 0 : 1);
		} else {
			activity.appSettings.setImageMode(noImage ? 0 : 2);
		}
		EventBus.getDefault().post(new ActionEvent<>(ActionType.SETTING_CHANGE));
	}
}
