package com.tortatix.a9vg.activity.setting;

import android.view.View;

import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;

import de.greenrobot.event.EventBus;

/**
 * The large font switch: keeps its state and tells the open threads (CHANGE_FONT_SIZE).
 */
class ScaleSizeListener implements View.OnClickListener {
	private final SettingsActivity activity;

	ScaleSizeListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.appSettings.setScaleSizeEnabled(activity.scaleSizeSwitch.isCheck());
		EventBus.getDefault().post(new ActionEvent(ActionType.CHANGE_FONT_SIZE));
	}
}
