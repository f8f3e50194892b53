package com.tortatix.a9vg.server.upgrade;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last update information read from the server, and the size of its APK, kept in
 * preferences so that a failed check (and the screens) can read it back.
 */
class UpgradeStore {
	private static final String KEY_SAVED = "saved";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(Upgrade.KEY_UPGRADE, Context.MODE_PRIVATE);
	}

	static void save(Context context, Upgrade upgrade) {
		prefs(context).edit()
				.putBoolean(KEY_SAVED, true)
				.putInt(Upgrade.KEY_MIN_VERSION_CODE, upgrade.getMinVersionCode())
				.putInt(Upgrade.KEY_NEW_VERSION_CODE, upgrade.getNewVersionCode())
				.putString(Upgrade.KEY_NEW_VERSION_NAME, upgrade.getNewVersionName())
				.putString(Upgrade.KEY_APK_URL, upgrade.getApkUrl())
				.putString(Upgrade.KEY_DESCRIPTION, upgrade.getDescription())
				.putString(Upgrade.KEY_BAD_VERSION, upgrade.getBadVersion())
				.putLong(Upgrade.KEY_TIME, upgrade.getTime())
				.commit();
	}

	/** The saved information, or null when no check has succeeded yet. */
	static Upgrade load(Context context) {
		SharedPreferences prefs = prefs(context);
		if (!prefs.getBoolean(KEY_SAVED, false)) {
			return null;
		}
		Upgrade upgrade = new Upgrade();
		upgrade.setMinVersionCode(prefs.getInt(Upgrade.KEY_MIN_VERSION_CODE, 0));
		upgrade.setNewVersionCode(prefs.getInt(Upgrade.KEY_NEW_VERSION_CODE, 0));
		upgrade.setNewVersionName(prefs.getString(Upgrade.KEY_NEW_VERSION_NAME, ""));
		upgrade.setApkUrl(prefs.getString(Upgrade.KEY_APK_URL, ""));
		upgrade.setApkSize(String.valueOf(prefs.getLong(Upgrade.KEY_APK_SIZE, 0)));
		upgrade.setDescription(prefs.getString(Upgrade.KEY_DESCRIPTION, ""));
		upgrade.setBadVersion(prefs.getString(Upgrade.KEY_BAD_VERSION, ""));
		upgrade.setTime(prefs.getLong(Upgrade.KEY_TIME, 0));
		return upgrade;
	}

	/** The APK's size in bytes. */
	static void saveApkSize(Context context, long size) {
		prefs(context).edit().putLong(Upgrade.KEY_APK_SIZE, size).commit();
	}

	static long loadApkSize(Context context) {
		return prefs(context).getLong(Upgrade.KEY_APK_SIZE, 0);
	}
}
