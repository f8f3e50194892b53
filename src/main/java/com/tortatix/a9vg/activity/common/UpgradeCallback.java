package com.tortatix.a9vg.activity.common;

import com.tortatix.a9vg.server.upgrade.Upgrade;
import com.tortatix.a9vg.server.upgrade.UpgradeChecker;
import com.tortatix.a9vg.util.Logger;

/**
 * The start screen's update listener: it only notes the result (the start screen closes at once;
 * the home screen offers the update).
 */
class UpgradeCallback implements UpgradeChecker.UpgradeListener {

	UpgradeCallback(LoadingActivity activity) {
	}

	@Override
	public void onNewVersion(Upgrade upgrade, boolean isMandatory) {
		Logger.info("LoadingActivity", "new version " + upgrade.getNewVersionName());
	}

	@Override
	public void onCheckFinish(boolean hasNewVersion) {
		Logger.info("LoadingActivity", "update check finished, new version: " + hasNewVersion);
	}
}
