/*
 * One method per android.util.Log level, log being verbose; String.valueOf turns a null message
 * into "null" before it reaches Log.
 */
package com.tortatix.a9vg.util;

import android.util.Log;

/**
 * The older version's log calls, onto android.util.Log.
 */
public class Logger {
	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void log(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}
}
