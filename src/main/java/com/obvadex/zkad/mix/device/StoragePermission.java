/*
 * Tells whether the app may use shared storage, through either all-files access on Android 11 (API
 * 30) and later or the write-storage permission.
 */
package com.obvadex.zkad.mix.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

/**
 * 共享存储的权限：Android 11 起的“所有文件访问”与读写存储权限。
 */
public class StoragePermission {
    public static boolean isExternalStorageManager() {
        // Short-circuiting keeps isExternalStorageManager, added in API 30, from being called on
        // older releases.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager();
    }

    public static boolean hasStoragePermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
