package com.tortatix.a9vg.activity.psn;

import android.view.View;

import com.tortatix.a9vg.server.UserManager;

/**
 * The game screen's row of the signed-in player's progress (shown only when that player has a
 * PSN id): that player's PSN profile.
 */
class UserInfoClickListener implements View.OnClickListener {
	private final GameDetailActivity activity;

	UserInfoClickListener(GameDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String psnId = UserManager.getInstance(activity).getUser().getPsn_id();
		activity.startActivity(PersonalPsnActivity.createIntent(activity, psnId, 0));
	}
}
