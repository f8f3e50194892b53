/*
 * Three stateless checks, each answering for this app at call time; nothing is requested or
 * cached.
 */
package com.obvadex.b.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

/**
 * 电话与存储权限检查。
 */
public class PermissionUtils {
    public static boolean isHavePhonePermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Environment.isExternalStorageManager exists only from Android 11 (R); the short-circuit &&
     * skips it on older releases, which report false.
     */
    public static boolean isExternalStorageManager() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager();
    }

    public static boolean isHaveStorePermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
