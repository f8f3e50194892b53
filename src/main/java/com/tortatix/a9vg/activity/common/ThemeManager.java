package com.tortatix.a9vg.activity.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The older version's display settings, kept in preferences: night mode.
 */
public class ThemeManager {
	private static ThemeManager instance;
	private final Context context;
	private final SharedPreferences prefs;

	private ThemeManager(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("old_settings", Context.MODE_PRIVATE);
	}

	public static synchronized ThemeManager getInstance(Context context) {
		// A new application (as each test has) gets a new one.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new ThemeManager(context.getApplicationContext());
		}
		return instance;
	}

	public boolean isNightMode() {
		return prefs.getBoolean("night_mode", false);
	}
}
