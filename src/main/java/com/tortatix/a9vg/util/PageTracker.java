/*
 * Only resume and pause reach MobclickAgent, either directly or through the page-named pair;
 * destroy and page calls write a debug line and every event name an info line through Logger.
 */
package com.tortatix.a9vg.util;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * The older version's analytics: page starts and ends go to Umeng (MobclickAgent); events, which
 * its callers send under several names, are logged.
 */
public class PageTracker {
	private static final String TAG = "PageTracker";

	public static void onResume(Activity activity) {
		MobclickAgent.onResume(activity);
	}

	public static void onPause(Activity activity) {
		MobclickAgent.onPause(activity);
	}

	/**
	 * Writes the activity's simple class name only; nothing is sent to MobclickAgent.
	 */
	public static void onDestroy(Activity activity) {
		Logger.debug(TAG, "destroy " + activity.getClass().getSimpleName());
	}

	/**
	 * Same as onResume, under the name some callers use.
	 */
	public static void onPageResume(Activity activity) {
		onResume(activity);
	}

	public static void onPagePause(Activity activity) {
		onPause(activity);
	}

	public static void trackActivity(Activity activity) {
		Logger.debug(TAG, "page " + activity.getClass().getSimpleName());
	}

	/**
	 * trackEvent, recordAction, track and trackPage all end here, so an event's only trace is this
	 * log line with its id.
	 */
	public static void onEvent(Context context, String eventId) {
		Logger.info(TAG, "event " + eventId);
	}

	public static void trackEvent(Context context, String eventId) {
		onEvent(context, eventId);
	}

	public static void recordAction(Context context, String eventId) {
		onEvent(context, eventId);
	}

	public static void track(Context context, String eventId) {
		onEvent(context, eventId);
	}

	public static void trackPage(Context context, String page) {
		onEvent(context, page);
	}
}
