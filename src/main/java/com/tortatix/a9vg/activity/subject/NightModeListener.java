package com.tortatix.a9vg.activity.subject;

import android.view.View;

import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;

import de.greenrobot.event.EventBus;

/**
 * The "more" menu's night-mode switch: stores the mode and re-themes every open screen.
 */
class NightModeListener implements View.OnClickListener {
	private final SubjectDetailActivity activity;

	NightModeListener(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.settings.setNightMode(activity.nightModeSwitch.isCheck());
		activity.moreMenuWindow.dismiss();
		EventBus.getDefault().post(new ActionEvent<>(ActionType.MODE_CHANGE));
	}
}
