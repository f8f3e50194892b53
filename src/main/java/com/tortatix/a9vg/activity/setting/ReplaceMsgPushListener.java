package com.tortatix.a9vg.activity.setting;

import android.view.View;

import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;

import de.greenrobot.event.EventBus;

/**
 * The reply and message push switch: keeps its state and has the home screen tell the server (NEW_MSG_PUSH).
 */
class ReplaceMsgPushListener implements View.OnClickListener {
	private final SettingsActivity activity;

	ReplaceMsgPushListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean enabled = activity.replaceMsgPushSwitch.isCheck();
		activity.appSettings.setReplaceMsgPushEnabled(enabled);
		EventBus.getDefault().post(new ActionEvent<Boolean>(ActionType.NEW_MSG_PUSH, enabled));
	}
}
