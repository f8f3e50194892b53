package com.tortatix.a9vg.server.upgrade;

import android.content.Context;

/**
 * What the screens read of the last update check: the newest version code and the download size.
 */
public class UpgradeInfo {
	private final Context context;

	private UpgradeInfo(Context context) {
		this.context = context.getApplicationContext();
	}

	public static UpgradeInfo getInstance(Context context) {
		return new UpgradeInfo(context);
	}

	/** The newest version code the server named, 0 before any check succeeded. */
	public int getVersionCode() {
		Upgrade upgrade = UpgradeStore.load(context);
		return upgrade == null ? 0 : upgrade.getNewVersionCode();
	}

	/** The new APK's size in kilobytes. */
	public static long getDownloadSize(Context context) {
		return UpgradeStore.loadApkSize(context) / 1024;
	}
}
