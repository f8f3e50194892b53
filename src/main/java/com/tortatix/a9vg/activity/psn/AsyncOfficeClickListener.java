package com.tortatix.a9vg.activity.psn;

import android.view.View;

import com.tortatix.a9vg.R;

/**
 * The own profile's sync button: says it is syncing and asks the server to sync the PSN data
 * (the answer puts the button's words back).
 */
class AsyncOfficeClickListener implements View.OnClickListener {
	private final PersonalPsnActivity activity;

	AsyncOfficeClickListener(PersonalPsnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.asyncOfficeDataText.setText(activity.getString(R.string.old_psn_syncing));
		activity.synchronizeData();
	}
}
