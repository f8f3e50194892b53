package com.tortatix.a9vg.server;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tortatix.a9vg.model.User;

/**
 * The older version's signed-in user, kept in preferences: the user as JSON, the signed-in flag
 * and the last PSN sync time.
 */
public class UserManager {
	private static UserManager instance;
	private final Context context;
	private final SharedPreferences prefs;

	private UserManager(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("old_user", Context.MODE_PRIVATE);
	}

	public static synchronized UserManager getInstance(Context context) {
		// A new application (as each test has) gets a new one.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new UserManager(context.getApplicationContext());
		}
		return instance;
	}

	/** The stored user; signed out, an empty one (no uid), as the screens read its fields. */
	public User getUser() {
		String json = prefs.getString("user", null);
		return json == null ? new User() : new Gson().fromJson(json, User.class);
	}

	public User getCurrentUser() {
		return getUser();
	}

	public boolean isLogin() {
		return prefs.getBoolean("login", false);
	}

	public boolean isLoggedIn() {
		return isLogin();
	}

	public void setLoggedIn(boolean login) {
		prefs.edit().putBoolean("login", login).apply();
	}

	public void saveUser(User user) {
		prefs.edit().putString("user", new Gson().toJson(user)).apply();
	}

	public void clearUser() {
		prefs.edit().remove("user").apply();
	}

	public void clearUserInfo() {
		clearUser();
	}

	public void setLogin(boolean login) {
		setLoggedIn(login);
	}

	public String getSyncTime() {
		return prefs.getString("sync_time", "0");
	}

	public void setSyncTime(String time) {
		prefs.edit().putString("sync_time", time).apply();
	}
}
