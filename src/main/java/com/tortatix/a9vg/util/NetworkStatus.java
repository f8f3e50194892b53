/*
 * Every check reads the active network from ConnectivityManager; a missing manager or no active
 * network gives false.
 */
package com.tortatix.a9vg.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device is online, and whether on Wi-Fi.
 */
public class NetworkStatus {

	private static NetworkInfo active(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager == null ? null : manager.getActiveNetworkInfo();
	}

	public static boolean isConnected(Context context) {
		NetworkInfo info = active(context);
		return info != null && info.isConnected();
	}

	/**
	 * Only the network type is checked, so a Wi-Fi network that is not yet connected still counts;
	 * isWifiConnected adds the connected test.
	 */
	public static boolean isWifi(Context context) {
		NetworkInfo info = active(context);
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isWifiConnected(Context context) {
		return isWifi(context) && isConnected(context);
	}
}
