/*
 * Turns the small-picture switch into a stored image mode and then posts SETTING_CHANGE so
 * subscribers pick up the new setting.
 */
package com.tortatix.a9vg.activity.subject;

import android.view.View;

import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;

import de.greenrobot.event.EventBus;
import com.tortatix.a9vg.util.NetworkStatus;

/**
 * The "more" menu's small-picture switch: small pictures, or original size (none off Wi-Fi while
 * saving data).
 */
class SmallImageListener implements View.OnClickListener {
	private final SubjectDetailActivity activity;

	SmallImageListener(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean small = activity.smallImageSwitch.isCheck();
		// With data saving on and no Wi-Fi, the no-Wi-Fi mode is written: checked gives 1 and
		// unchecked gives 0. Otherwise the general mode gets 1 or 2.
		if (activity.settings.isSaveTrafficMode() && !NetworkStatus.isWifi(activity)) {
			activity.settings.setNoWifiImageMode(small ? 1 : 0);
		} else {
			activity.settings.setImageMode(small ? 1 : 2);
		}
		EventBus.getDefault().post(new ActionEvent<>(ActionType.SETTING_CHANGE));
	}
}
