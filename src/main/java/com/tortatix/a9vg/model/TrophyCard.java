/*
 * Holds a card image path, an ad path, a sign flag kept as an int, a user id and, under
 * "psn_infor", a nested PsnUser profile, all read by Gson from JSON. PsnUser is also Serializable,
 * so a whole card can go through Java serialization. mIsSign stays 0 when "is_sign" is missing.
 */
package com.tortatix.a9vg.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrophyCard implements Serializable {

	@SerializedName("card_path")
	String CardPath;
	@SerializedName("ad_path")
	String AdPath;
	@SerializedName("is_sign")
	int mIsSign;
	@SerializedName("uid")
	String mUid;
	@SerializedName("psn_infor")
	PsnUser mUserInf;



	public PsnUser getmUserInf () {
		return mUserInf;
	}

	public void setmUserInf (PsnUser mUserInf) {
		this.mUserInf = mUserInf;
	}



	public String getCardPath () {
		return CardPath;
	}

	public void setCardPath (String cardPath) {
		CardPath = cardPath;
	}

	public String getAdPath () {
		return AdPath;
	}

	public void setAdPath (String adPath) {
		AdPath = adPath;
	}

	public int getmIsSign () {
		return mIsSign;
	}

	public void setmIsSign (int mIsSign) {
		this.mIsSign = mIsSign;
	}

	public String getmUid () {
		return mUid;
	}

	public void setmUid (String mUid) {
		this.mUid = mUid;
	}
}
