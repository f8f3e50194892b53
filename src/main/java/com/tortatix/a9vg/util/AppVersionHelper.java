/*
 * Reads the installed package's version code and name from the PackageManager.
 */
package com.tortatix.a9vg.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version code and name (0 and "" if the package cannot be read).
 */
public class AppVersionHelper {

	private static PackageInfo info(Context context) {
		try {
			// Flags 0 ask for no extra details.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static int getVersionCode(Context context) {
		PackageInfo info = info(context);
		// 0 makes any server version code of 1 or more count as newer.
		return info == null ? 0 : info.versionCode;
	}

	public static String getVersionName(Context context) {
		PackageInfo info = info(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}
}
