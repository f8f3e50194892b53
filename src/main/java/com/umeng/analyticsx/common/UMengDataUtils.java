/*
 * Logs the app's package name, version name and version code, using the context and main-thread
 * handler held by UmengUpdateDataManager. If no context has been set there, the call does nothing.
 * If no handler has been set, the log runs on the caller's thread.
 */
package com.umeng.analyticsx.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.util.Log;

/**
 * Reads the app's package and version on each poll and logs them on the main thread.
 */
public class UMengDataUtils {

    private static final UMengDataUtils INSTANCE = new UMengDataUtils();

    public static UMengDataUtils getInstance() {
        return INSTANCE;
    }

    public void getAppInfo() throws Exception {
        final Context context = UmengUpdateDataManager.getInstance().getContext();
        if (context == null) {
            return;
        }
        // Flags 0 ask for the basic package fields only. The lookup by package name can throw a
        // checked exception, hence throws Exception.
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        final String line = info.packageName + " " + info.versionName + " (" + info.versionCode + ")";
        Handler handler = UmengUpdateDataManager.getInstance().getMainHandler();
        Runnable report = () -> Log.i("UMengDataUtils", "app info " + line);
        if (handler != null) {
            handler.post(report);
        } else {
            report.run();
        }
    }
}
