/*
 * Opens the tapped library game through the activity's openGameDetail, taking the GameInfor from
 * the list itself.
 */
package com.tortatix.a9vg.activity.psn;

import android.view.View;
import android.widget.AdapterView;

import com.tortatix.a9vg.model.GameInfor;

/**
 * A tapped game in the library: its detail screen.
 */
class PsnItemClickListener implements AdapterView.OnItemClickListener {
	private final PsnGameListActivity activity;

	PsnItemClickListener(PsnGameListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItemAtPosition resolves the position through the adapter the pull-to-refresh list
		// actually holds, and the cast expects a GameInfor.
		activity.openGameDetail((GameInfor) parent.getItemAtPosition(position));
	}
}
