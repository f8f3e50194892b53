/*
 * Logs each package install it receives, and marks the one whose name matches the package stored
 * under DnPackName in PrefsCache.
 */
package com.obvadex.zkad.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obvadex.zkad.mix.device.PrefsCache;
import com.obvadex.zkad.nomixutils.ZkLogUtils;

/**
 * 应用安装完成的广播（PACKAGE_ADDED）：装上的是最近下载的直客 APK（FileUtils.saveDownloadPackageName
 * 记下的 DnPackName）时记日志。
 */
public class ZkInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The package name is the scheme-specific part of the intent data; with no data it becomes
        // empty, and a null part fails the check below.
        String packageName = intent.getData() == null ? "" : intent.getData().getSchemeSpecificPart();
        if (packageName != null && packageName.equals(PrefsCache.get(context, "DnPackName", ""))) {
            ZkLogUtils.d(true, "直客下载的应用安装完成：" + packageName);
        } else {
            ZkLogUtils.d(true, "应用安装完成：" + packageName);
        }
    }
}
