package com.tortatix.a9vg.common.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obvadex.base.config.ObvaDexBaseModuleHelper;
import com.tortatix.a9vg.common.beans.UserInfoBean;

/**
 * The logged-in user, kept in shared preferences. Callers name the same value in several ways:
 * setLogin, setLoggedIn and setHasNickname all mark the login as complete (an account has a
 * nickname); getUid, getUserId, getAlias and getPushAlias all give the uid; getPhone and
 * getSavedPhone give the last phone that logged in.
 */
public class UserManager {

    private static final String PREFS = "a9vg_user";
    private static volatile UserManager sInstance;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (sInstance == null) {
            synchronized (UserManager.class) {
                if (sInstance == null) {
                    sInstance = new UserManager();
                }
            }
        }
        return sInstance;
    }

    public static UserManager instance() {
        return getInstance();
    }

    private SharedPreferences prefs() {
        return ObvaDexBaseModuleHelper.instance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return prefs().getString(key, "");
    }

    private void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public boolean isLogin() {
        return prefs().getBoolean("login", false) && !TextUtils.isEmpty(getToken());
    }

    public void setLogin(boolean login) {
        prefs().edit().putBoolean("login", login).apply();
    }

    public void setLoggedIn(boolean login) {
        setLogin(login);
    }

    public void setHasNickname(boolean hasNickname) {
        setLogin(hasNickname);
    }

    /** Forgets the token, the ids and the profile; the saved phone stays for the next login. */
    public void logout() {
        String phone = getPhone();
        prefs().edit().clear().apply();
        setPhone(phone);
    }

    public String getToken() {
        return get("token");
    }

    public void setToken(String token) {
        put("token", token);
    }

    public String getUid() {
        return get("uid");
    }

    public void setUid(String uid) {
        put("uid", uid);
    }

    public String getUserId() {
        return getUid();
    }

    public String getAlias() {
        return getUid();
    }

    public String getPushAlias() {
        return getUid();
    }

    public String getNickname() {
        return get("nickname");
    }

    public void setNickname(String nickname) {
        put("nickname", nickname);
    }

    public void setNickName(String nickname) {
        setNickname(nickname);
    }

    public void setGroupId(String groupId) {
        put("group_id", groupId);
    }

    public void setAdmin(int admin) {
        prefs().edit().putInt("admin", admin).apply();
    }

    public String getPhone() {
        return get("phone");
    }

    public String getSavedPhone() {
        return getPhone();
    }

    public void setPhone(String phone) {
        put("phone", phone);
    }

    /** The saved profile; an empty one when none has been saved yet. */
    public UserInfoBean getUserInfo() {
        String json = get("user_info");
        UserInfoBean info = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserInfoBean.class);
        return info == null ? new UserInfoBean() : info;
    }

    public void setUserInfo(UserInfoBean info) {
        saveUserInfo(info);
    }

    public void saveUserInfo(UserInfoBean info) {
        put("user_info", info == null ? "" : new Gson().toJson(info));
    }
}
