package com.tortatix.a9vg.mine.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The channel the app was installed from (manifest meta-data UMENG_CHANNEL), as the promotion
 * links want it; "a9vg" when the manifest names none.
 */
public class ExtensionTypeUtils {

    public static String getExtensionType(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            if (channel != null && !channel.toString().isEmpty()) {
                return channel.toString();
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "a9vg";
    }
}
