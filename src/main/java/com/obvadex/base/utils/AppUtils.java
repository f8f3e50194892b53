/*
 * Lazy singleton that reads this app's own PackageInfo on every call and caches nothing; if the
 * package manager cannot find the package, the version code falls back to 0 and the name to "".
 */
package com.obvadex.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {
    private static AppUtils sInstance;

    public static synchronized AppUtils instance() {
        if (sInstance == null) {
            sInstance = new AppUtils();
        }
        return sInstance;
    }

    public int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A manifest without versionName yields null here, not "".
        return info == null ? "" : info.versionName;
    }

    private PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
