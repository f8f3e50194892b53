/*
 * Forwards every read and write unchanged to AdDataUtils' preference store, adding no keys,
 * caching or checks; the caller's value or default decides the stored type.
 */
package com.obvadex.b.utils;

import android.content.Context;

import com.obvadex.admediation.sdkutils.AdDataUtils;

/**
 * SDK 的本地存储读写，值按默认值的类型存取（与 AdDataUtils 的偏好存储相同）。
 */
public class DnSpUtils {
    public static void put(Context context, String key, Object value) {
        AdDataUtils.putPreference(context, key, value);
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return AdDataUtils.getPreference(context, key, defaultValue);
    }
}
