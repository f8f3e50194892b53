package com.tortatix.a9vg.activity.setting;

import android.view.View;

import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;

import de.greenrobot.event.EventBus;

/**
 * The recommendation push switch: keeps its state and has the home screen tell the server (RECOMMEND_PUSH).
 */
class RecommendPushListener implements View.OnClickListener {
	private final SettingsActivity activity;

	RecommendPushListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean enabled = activity.recommendPushSwitch.isCheck();
		activity.appSettings.setRecommendPushEnabled(enabled);
		EventBus.getDefault().post(new ActionEvent<Boolean>(ActionType.RECOMMEND_PUSH, enabled));
	}
}
