/*
 * Each call fetches the private "obvadex_base" preferences file through the base module's context,
 * so that context must be set before any call.
 */
package com.obvadex.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvadex.base.config.ObvaDexBaseModuleHelper;

/**
 * The base module's preferences file.
 */
public class SPUtil {
    private static SharedPreferences sp() {
        return ObvaDexBaseModuleHelper.instance().getContext()
                .getSharedPreferences("obvadex_base", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, reporting no failure.
        sp().edit().putString(key, value).apply();
    }

    public static void putlong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }
}
