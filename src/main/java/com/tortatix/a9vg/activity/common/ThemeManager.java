package com.tortatix.a9vg.activity.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tortatix.a9vg.db.DbManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The older version's settings, kept in preferences: night mode, pictures, data saving, offline
 * caching, avatars, pushes and their device token, font size, threads read and forums used.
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

	public boolean isNightModeEnabled() {
		return isNightMode();
	}

	public void setNightMode(boolean night) {
		prefs.edit().putBoolean("night_mode", night).apply();
	}

	/** Pictures in threads: 0 none, 1 small, 2 original (the default). */
	public int getImageMode() {
		return prefs.getInt("image_mode", 2);
	}

	public int getImageType() {
		return getImageMode();
	}

	public void setImageMode(int mode) {
		prefs.edit().putInt("image_mode", mode).apply();
	}

	/** Pictures off Wi-Fi while data saving is on: 0 none, 1 small (the default). */
	public int getNoWifiImageMode() {
		return prefs.getInt("no_wifi_image_mode", 1);
	}

	public int getDataSavingImageMode() {
		return getNoWifiImageMode();
	}

	public int getMobileImageType() {
		return getNoWifiImageMode();
	}

	public void setNoWifiImageMode(int mode) {
		prefs.edit().putInt("no_wifi_image_mode", mode).apply();
	}

	/** Data saving: off Wi-Fi, pictures follow the no-Wi-Fi mode. */
	public boolean isSaveFlowEnabled() {
		return prefs.getBoolean("save_flow", false);
	}

	public boolean isDataSavingMode() {
		return isSaveFlowEnabled();
	}

	public boolean isSaveTrafficMode() {
		return isSaveFlowEnabled();
	}

	public void setSaveFlowEnabled(boolean enabled) {
		prefs.edit().putBoolean("save_flow", enabled).apply();
	}

	/** Recommendations cached for offline reading by themselves on Wi-Fi. */
	public boolean isAutoOffline() {
		return prefs.getBoolean("auto_offline", false);
	}

	public boolean isAutoOfflineEnabled() {
		return isAutoOffline();
	}

	public void setAutoOfflineEnabled(boolean enabled) {
		prefs.edit().putBoolean("auto_offline", enabled).apply();
	}

	/** Avatars shown in threads. */
	public boolean isAvatarSetEnabled() {
		return prefs.getBoolean("show_avatar", true);
	}

	public boolean isAvatarShown() {
		return isAvatarSetEnabled();
	}

	public boolean isShowAvatar() {
		return isAvatarSetEnabled();
	}

	public void setAvatarSetEnabled(boolean enabled) {
		prefs.edit().putBoolean("show_avatar", enabled).apply();
	}

	public boolean isRecommendPushEnabled() {
		return prefs.getBoolean("recommend_push", true);
	}

	public void setRecommendPushEnabled(boolean enabled) {
		prefs.edit().putBoolean("recommend_push", enabled).apply();
	}

	/** Pushes for new replies and messages. */
	public boolean isReplaceMsgPushEnabled() {
		return prefs.getBoolean("reply_msg_push", true);
	}

	public void setReplaceMsgPushEnabled(boolean enabled) {
		prefs.edit().putBoolean("reply_msg_push", enabled).apply();
	}

	/** Large font in threads. */
	public boolean isScaleSizeEnabled() {
		return prefs.getBoolean("large_font", false);
	}

	public boolean isLargeFontSize() {
		return isScaleSizeEnabled();
	}

	public boolean isLargeFont() {
		return isScaleSizeEnabled();
	}

	public void setScaleSizeEnabled(boolean enabled) {
		prefs.edit().putBoolean("large_font", enabled).apply();
	}

	/** The push service's token for this device, empty until it registers. */
	public String getDeviceToken() {
		return prefs.getString("device_token", "");
	}

	public void setDeviceToken(String token) {
		prefs.edit().putString("device_token", token).apply();
	}

	/** Whether the trophy card maker has a background of the user's own. */
	public boolean hasCustomCardBg() {
		return prefs.getBoolean("custom_card_bg", false);
	}

	public void setCustomCardBg(boolean custom) {
		prefs.edit().putBoolean("custom_card_bg", custom).apply();
	}

	public boolean hasRead(String tid) {
		return prefs.getStringSet("read_threads", Collections.<String>emptySet()).contains(tid);
	}

	public void markRead(String tid) {
		Set<String> read = new HashSet<String>(
				prefs.getStringSet("read_threads", Collections.<String>emptySet()));
		read.add(tid);
		prefs.edit().putStringSet("read_threads", read).apply();
	}

	/** The ids of the forums opened last, newest first, at most ten. */
	public List<String> getUsedForumIds() {
		String ids = prefs.getString("used_forums", "");
		List<String> list = new ArrayList<String>();
		for (String id : ids.split(",")) {
			if (!id.isEmpty()) {
				list.add(id);
			}
		}
		return list;
	}

	public void addUsedForum(int fid) {
		List<String> list = getUsedForumIds();
		list.remove(String.valueOf(fid));
		list.add(0, String.valueOf(fid));
		while (list.size() > 10) {
			list.remove(list.size() - 1);
		}
		prefs.edit().putString("used_forums", TextUtils.join(",", list)).apply();
	}

	public void saveUsedForum(int fid) {
		addUsedForum(fid);
	}

	public void removeUsedForum(int fid) {
		List<String> list = getUsedForumIds();
		list.remove(String.valueOf(fid));
		prefs.edit().putString("used_forums", TextUtils.join(",", list)).apply();
	}

	public void clearUsedForums() {
		prefs.edit().remove("used_forums").apply();
	}

	/** Drops a forum from the favourites kept on this device. */
	public void removeFavoriteForum(int fid) {
		DbManager.getInstance(context).deleteFavoriteForum(fid);
	}

	public void clearFavoriteForums() {
		DbManager.getInstance(context).clearFavoriteForums();
	}
}
