/*
 * Stores the detail screen's large-font switch state in settings and then posts CHANGE_FONT_SIZE
 * on the default EventBus so subscribers can apply it. The "more" menu stays open.
 */
package com.tortatix.a9vg.activity.subject;

import android.view.View;

import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;

import de.greenrobot.event.EventBus;

/**
 * The "more" menu's large-font switch: stores it and resizes the thread's text.
 */
class ScaleSizeListener implements View.OnClickListener {
	private final SubjectDetailActivity activity;

	ScaleSizeListener(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.settings.setScaleSizeEnabled(activity.scaleSizeSwitch.isCheck());
		EventBus.getDefault().post(new ActionEvent<>(ActionType.CHANGE_FONT_SIZE));
	}
}
