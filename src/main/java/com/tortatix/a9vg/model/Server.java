/*
 * Describes one selectable server read from JSON, with an icon, a country id and a display name,
 * plus an mIsCheck selection flag that starts false.
 */
package com.tortatix.a9vg.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Server implements Serializable {
	@SerializedName("icon")
	String mIcon = "";
	@SerializedName("country_id")
	String mCountryId = "";
	@SerializedName("display_name")
	String mDisplayName = "";

	public boolean ismIsCheck () {
		return mIsCheck;
	}

	public void setmIsCheck (boolean mIsCheck) {
		this.mIsCheck = mIsCheck;
	}

	boolean mIsCheck = false;

	/**
	 * Gson uses this no-argument constructor, so the "" defaults above remain for any missing
	 * keys.
	 */
	public Server () {

	}

	public String getmCountryId () {
		return mCountryId;
	}

	public void setmCountryId (String mCountryId) {
		this.mCountryId = mCountryId;
	}

	public String getmDisplayName () {
		return mDisplayName;
	}

	public void setmDisplayName (String mDisplayName) {
		this.mDisplayName = mDisplayName;
	}

	public String getmIcon () {
		return mIcon;
	}

	public void setmIcon (String mIcon) {
		this.mIcon = mIcon;
	}
}
