/*
 * Opens the PSN profile of the tapped ranking player, taking the row's item from the list's
 * adapter and passing its PSN id with 0 to createIntent.
 */
package com.tortatix.a9vg.activity.psn;

import android.view.View;
import android.widget.AdapterView;

import com.tortatix.a9vg.model.GameUserInfor;

/**
 * A tapped player in a game's ranking: that player's PSN profile.
 */
class UserItemClickListener implements AdapterView.OnItemClickListener {
	private final GameUserRankingActivity activity;

	UserItemClickListener(GameUserRankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast needs the adapter to hold GameUserInfor items.
		GameUserInfor user = (GameUserInfor) parent.getItemAtPosition(position);
		activity.startActivity(PersonalPsnActivity.createIntent(activity, user.getPsnid(), 0));
	}
}
