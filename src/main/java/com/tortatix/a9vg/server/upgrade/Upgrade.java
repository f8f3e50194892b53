/*
 * Holds one update description from the server's config: the newest version's code, name and APK
 * URL, the minimum supported version code, a description, a list of bad version codes and a time
 * value. Downloader fills it from JSON using the KEY_ constants here. It travels as a Parcelable
 * in the Bundle that UpgradeService sends to UpgradeManager, which compares its version codes with
 * the installed app.
 */
package com.tortatix.a9vg.server.upgrade;

import android.os.Parcel;
import android.os.Parcelable;

public class Upgrade implements Parcelable {

	public static final String UPDATE_CONFIG_URL = "http://updates.example/tmp/app_update/app/update_config_android.json";
	/**
	 * UpgradeManager also uses this as its SharedPreferences file name and as the Bundle key for
	 * the result.
	 */
	public static final String KEY_UPGRADE = "upgrade";

	public static final String KEY_MIN_VERSION_CODE = "minVersionCode";
	public static final String KEY_NEW_VERSION_CODE = "newVersionCode";
	public static final String KEY_NEW_VERSION_NAME = "newVersionName";
	public static final String KEY_APK_URL = "apkUrl";
	public static final String KEY_APK_SIZE = "apkSize";
	public static final String KEY_DESCRIPTION = "description";
	public static final String KEY_BAD_VERSION = "badVersion";
	public static final String KEY_TIME = "time";

	/**
	 * UpgradeManager treats an installed version code below this one as needing a mandatory
	 * update.
	 */
	private int minVersionCode;
	private int newVersionCode;
	private String newVersionName;
	private String apkUrl;
	private String apkSize;
	private String description;
	/**
	 * A comma-separated list of version codes, such as "12,15". UpgradeManager forces an update
	 * when the installed code is in the list.
	 */
	private String badVersion;
	private long time;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getBadVersion() {
		return badVersion;
	}

	public void setBadVersion(String badVersion) {
		this.badVersion = badVersion;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getNewVersionCode() {
		return newVersionCode;
	}

	public void setNewVersionCode(int newVersionCode) {
		this.newVersionCode = newVersionCode;
	}

	public String getNewVersionName() {
		return newVersionName;
	}

	public void setNewVersionName(String newVersionName) {
		this.newVersionName = newVersionName;
	}

	public int getMinVersionCode() {
		return minVersionCode;
	}

	public void setMinVersionCode(int minVersionCode) {
		this.minVersionCode = minVersionCode;
	}

	public String getApkUrl() {
		return apkUrl;
	}

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	public String getApkSize() {
		return apkSize;
	}

	public void setApkSize(String apkSize) {
		this.apkSize = apkSize;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The fields are written in this order: two ints, five strings, then a long. CREATOR must
		// read them back in exactly that order, or the values shift into the wrong fields.
		dest.writeInt(minVersionCode);
		dest.writeInt(newVersionCode);
		dest.writeString(newVersionName);
		dest.writeString(apkUrl);
		dest.writeString(apkSize);
		dest.writeString(description);
		dest.writeString(badVersion);
		dest.writeLong(time);
	}

	public static final Creator<Upgrade> CREATOR = new UpgradeCreator();

}
