/*
 * Lazy singleton that answers from ConnectivityManager's active network at call time; a missing
 * manager, no active network, or a network not yet connected all count as offline.
 */
package com.obvadex.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {
    private static NetWorkUtils sInstance;

    public static synchronized NetWorkUtils instance() {
        if (sInstance == null) {
            sInstance = new NetWorkUtils();
        }
        return sInstance;
    }

    public boolean isHaveConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * The active network's type name ("WIFI", "MOBILE", …), or "NONE".
     */
    public String getNetworkState(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that is still connecting reports "NONE", so this agrees with isHaveConnected.
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }

    private NetworkInfo getActiveNetworkInfo(Context context) {
        // getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission; without it the call
        // throws SecurityException.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
