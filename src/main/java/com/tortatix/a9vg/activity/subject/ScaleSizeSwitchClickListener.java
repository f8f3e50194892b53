/*
 * Writes the forum screen's large-font switch state to appSettings and posts CHANGE_FONT_SIZE on
 * the default EventBus. Unlike the night-mode switch, it leaves the popup open.
 */
package com.tortatix.a9vg.activity.subject;

import android.view.View;

import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;

import de.greenrobot.event.EventBus;

/**
 * The "more" menu's large-font switch: stores it.
 */
class ScaleSizeSwitchClickListener implements View.OnClickListener {
	private final SubjectActivity activity;

	ScaleSizeSwitchClickListener(SubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.appSettings.setScaleSizeEnabled(activity.scaleSizeSwitch.isCheck());
		EventBus.getDefault().post(new ActionEvent<>(ActionType.CHANGE_FONT_SIZE));
	}
}
