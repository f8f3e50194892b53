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
class NoImageListener implements View.OnClickListener {
	private final SubjectDetailActivity activity;

	NoImageListener(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean noImage = activity.noImageSwitch.isCheck();
		if (activity.settings.isSaveTrafficMode() && !NetworkStatus.isWifi(activity)) {
			activity.settings.setNoWifiImageMode(noImage ? 0 : 1);
		} else {
			activity.settings.setImageMode(noImage ? 0 : 2);
		}
		EventBus.getDefault().post(new ActionEvent<>(ActionType.SETTING_CHANGE));
	}
}
