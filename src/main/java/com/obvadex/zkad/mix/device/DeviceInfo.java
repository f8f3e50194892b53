/*
 * Gathers the device and app facts used in ad requests. Most values come from the shared sdkutils
 * DeviceInfo class. Network type, OS version, version code and name, and package name are read
 * here directly, and the device UUID comes from FileUtils. The network and package lookups catch
 * every Throwable and return 0 or "" instead of throwing.
 */
package com.obvadex.zkad.mix.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 直客请求里的设备与应用信息；与聚合 SDK 共有的各项取自 admediation.sdkutils.DeviceInfo。
 */
public class DeviceInfo {
    /** 0 无网络，1 wifi，2 4G，3 3G，4 2G，5 其他移动网络。 */
    public static int getNetworkType(Context context) {
        // For example, a connected LTE network returns 2, and a disconnected network returns 0
        // whatever its type.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // A missing connectivity service or no active network also counts as no network.
            if (info == null || !info.isConnected()) {
                return 0;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            }
            // Any non-Wi-Fi connection goes through this switch; subtypes not listed, such as
            // HSPA+ or an unknown subtype, fall to 5.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return 2;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    return 3;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return 4;
                default:
                    return 5;
            }
        } catch (Throwable e) {
            // This also catches a SecurityException when network-state permission is missing,
            // which is then reported as no network.
            return 0;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        // Because failures map to 0, any error in the lookup reads as not connected.
        return getNetworkType(context) != 0;
    }

    public static String getIpAddress(Context context) {
        return com.obvadex.admediation.sdkutils.DeviceInfo.getIpAddress(context);
    }

    public static String getImei(Context context) {
        return com.obvadex.admediation.sdkutils.DeviceInfo.getImei(context);
    }

    public static String getImsi(Context context) {
        return com.obvadex.admediation.sdkutils.DeviceInfo.getImsi(context);
    }

    public static String getUserAgent(Context context) {
        return com.obvadex.admediation.sdkutils.DeviceInfo.getUserAgent(context);
    }

    public static String getSuuid(Context context) {
        return FileUtils.getDeviceUuid(context);
    }

    public static String getMacAddress(Context context) {
        return com.obvadex.admediation.sdkutils.DeviceInfo.getMacAddress(context);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getScreenWidth(Context context) {
        return com.obvadex.admediation.sdkutils.DeviceInfo.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return com.obvadex.admediation.sdkutils.DeviceInfo.getScreenHeight(context);
    }

    public static String getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // The int is turned into text, e.g. version code 12 gives "12"; missing package info gives
        // "".
        return info == null ? "" : "" + info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // A null versionName becomes the text "null" through string concatenation.
        return info == null ? "" : "" + info.versionName;
    }

    public static String getAppName(Context context) {
        return com.obvadex.admediation.sdkutils.DeviceInfo.getAppName(context);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static boolean isSdCardAvailable() {
        return com.obvadex.admediation.sdkutils.DeviceInfo.isSdCardAvailable();
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flag 0 asks only for basic package info.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable e) {
            return null;
        }
    }
}
