/*
 * Reacts to the update checker's two answers. onNewVersion shows the badges and, unless the
 * activity is finishing, opens a dialog whose download button starts a new checker's download.
 * onCheckFinish only sets the badges from its flag.
 */
package com.tortatix.a9vg.activity.home;

import android.content.DialogInterface;
import android.view.View;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.server.upgrade.Upgrade;
import com.tortatix.a9vg.server.upgrade.UpgradeChecker;
import com.tortatix.a9vg.view.CustomDialog;

/**
 * The home screen's update check: a newer version shows the update and new badges and is
 * offered for download (without "later" when it is mandatory).
 */
class UpgradeCallback implements UpgradeChecker.UpgradeListener {
	private final HomeActivity activity;

	UpgradeCallback(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNewVersion(Upgrade upgrade, boolean isMandatory) {
		showBadges(true);
		// The badges are set before this check, so they still change when the screen is closing
		// and no dialog can be shown on it.
		if (activity.isFinishing()) {
			return;
		}
		CustomDialog.Builder builder = new CustomDialog.Builder(activity)
				.setTitle(activity.getString(R.string.old_new_version, upgrade.getNewVersionName()))
				.setMessage(upgrade.getDescription())
				.setCancelable(!isMandatory)
				.setPositiveButton(activity.getString(R.string.old_download_now), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						new UpgradeChecker(activity, null).download();
					}
				});
		if (!isMandatory) {
			builder.setNegativeButton(activity.getString(R.string.old_later), null);
		}
		builder.create().show();
	}

	@Override
	public void onCheckFinish(boolean hasNewVersion) {
		showBadges(hasNewVersion);
	}

	private void showBadges(boolean hasNewVersion) {
		// The update badge follows the flag both ways, but the second badge is only ever turned on
		// here, so a false result leaves it as it was.
		activity.findViewById(R.id.new_update).setVisibility(hasNewVersion ? View.VISIBLE : View.GONE);
		if (hasNewVersion) {
			activity.findViewById(R.id.new_request_icon).setVisibility(View.VISIBLE);
		}
	}
}
