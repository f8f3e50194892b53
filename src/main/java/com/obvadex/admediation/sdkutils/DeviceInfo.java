/*
 * Collects device, network, screen and app facts, each method reading one Android service or API.
 * Where a source is missing or fails, most methods return "", "0" or 0 instead of throwing. Some
 * methods are plain aliases of another: getMac, getIp, getAppVersion and getDeviceId return the
 * same value as the method they forward to. initStoragePath is the one method with a side effect:
 * it writes the shared AdConfig.storagePath, so it must run before anything reads that field.
 */
package com.obvadex.admediation.sdkutils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import com.obvadex.ad.config.AdConfig;
import com.obvadex.b.utils.PermissionUtils;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * 设备与应用信息。AdConfig 的字段按这里的方法名取值，每个方法给出该字段最终上报的那项内容。
 */
public class DeviceInfo {

    /** Android 10 起应用读不到 IMEI/IMSI，此时为空。 */
    public static String getImei(Context context) {
        TelephonyManager tm = phone(context);
        return tm == null ? "" : "" + tm.getDeviceId();
    }

    public static String getImsi(Context context) {
        TelephonyManager tm = phone(context);
        return tm == null ? "" : "" + tm.getSubscriberId();
    }

    private static TelephonyManager phone(Context context) {
        // The version test comes first, so on newer systems PermissionUtils is never consulted.
        // Without the phone permission the method also returns null, and getImei and getImsi then
        // give "".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !PermissionUtils.isHavePhonePermission(context)) {
            return null;
        }
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                // Takes the first interface whose name starts with "wlan" and has a non-empty
                // hardware address. Loopback, cellular and other interfaces are skipped, and when
                // none matches the method returns "".
                if (mac == null || mac.length == 0 || !ni.getName().startsWith("wlan")) {
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    // A colon goes before every byte except the first, so six bytes give 12 hex
                    // digits joined by 5 colons, 17 characters in all.
                    if (builder.length() > 0) {
                        builder.append(':');
                    }
                    builder.append(String.format("%02x", b));
                }
                return builder.toString();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getMac(Context context) {
        return getMacAddress(context);
    }

    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // A 4-byte raw address is IPv4, so IPv6 and loopback entries are skipped. The
                    // first IPv4 address in enumeration order wins, even if its interface is not
                    // the active network.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getIp(Context context) {
        return getIpAddress(context);
    }

    public static String getUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Throwable e) {
            // Reached when the WebView-based lookup fails. The JVM's http.agent property is used
            // instead, or "" when that property is unset.
            return System.getProperty("http.agent", "");
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        try {
            // Concatenating with "" turns the label's CharSequence into a String, and yields
            // "null" if the label is null.
            return "" + context.getApplicationInfo().loadLabel(context.getPackageManager());
        } catch (Throwable e) {
            return "";
        }
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags of 0 ask only for basic package info. Any failure yields null, which both
            // version getters map to a default.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Uses the int versionCode field. With no package info the result is "0".
        return info == null ? "0" : "" + info.versionCode;
    }

    public static String getDeviceId(Context context) {
        return getAndroidId(context);
    }

    public static String getNetworkOperator(Context context) {
        // Unlike getImei, this has no version or permission gate. getNetworkOperator returns the
        // MCC+MNC digits, and a null result becomes "".
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getNetworkOperator();
        return operator == null ? "" : operator;
    }

    public static String getScreenSize(Context context) {
        // Width and height in pixels joined by "*": for example, 1080 and 2340 give "1080*2340".
        return getScreenWidth(context) + "*" + getScreenHeight(context);
    }

    /** 上报为 simstatus：有无 SIM 卡。 */
    public static String getSimStatus(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_READY counts as a SIM being present. Absent, locked and unknown states
        // all give "0".
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY ? "1" : "0";
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getPpi(Context context) {
        // densityDpi is the bucketed density class, for example 440, not the physical xdpi that
        // getScreenInches uses.
        return "" + context.getResources().getDisplayMetrics().densityDpi;
    }

    /** 0 未知，1 wifi，2 移动网络。 */
    public static int getConnectionType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return 0;
            }
            // Any connected network that is not Wi-Fi, such as ethernet, is reported as 2.
            return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
        } catch (Throwable e) {
            return 0;
        }
    }

    public static String getNetType(Context context) {
        int type = getConnectionType(context);
        // Turns the connection code into text: 1 gives "wifi", 2 gives "mobile", and anything else
        // gives "unknown".
        return type == 1 ? "wifi" : type == 2 ? "mobile" : "unknown";
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static String getOsRelease(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getBatteryLevel(Context context) {
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage, so a full battery
        // gives "100".
        return bm == null ? "0" : "" + bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    /** 上报为 chicun：屏幕对角线英寸。 */
    public static String getScreenInches(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // xdpi and ydpi are physical pixels per inch. For example, 1080 px at 400 dpi is 2.7 in
        // and 2340 px at 400 dpi is 5.85 in; the square root of 7.29 + 34.22 is about 6.44, so the
        // result is "6.4". Locale.US keeps the decimal point a dot.
        double x = dm.widthPixels / (double) dm.xdpi;
        double y = dm.heightPixels / (double) dm.ydpi;
        return String.format(Locale.US, "%.1f", Math.sqrt(x * x + y * y));
    }

    /** 上报为 dpid 与 androidid。 */
    public static String getAndroidId(Context context) {
        // A null result becomes "", so callers never get null.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getAvailMemory(Context context) {
        ActivityManager.MemoryInfo info = memoryInfo(context);
        // availMem and totalMem are in bytes. A missing ActivityManager gives "0".
        return info == null ? "0" : "" + info.availMem;
    }

    public static String getTotalMemory(Context context) {
        ActivityManager.MemoryInfo info = memoryInfo(context);
        return info == null ? "0" : "" + info.totalMem;
    }

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the passed object in place, so the fresh MemoryInfo holds the values
        // once this call returns.
        am.getMemoryInfo(info);
        return info;
    }

    /** 本地存储目录（缓存目录下的 obvaDex，过期由 StorageHelper.cleanExpiredCache 清理），上报失败的内容存在这里。 */
    public static void initStoragePath(Context context) {
        // Overwrites the static field on every call. It relies on StorageHelper for the base cache
        // directory path.
        AdConfig.storagePath = StorageHelper.getCacheDirPath(context) + File.separator + "obvaDex";
    }

    public static boolean isSdCardAvailable() {
        // Only the fully mounted state counts, so read-only or unmounted external storage returns
        // false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
