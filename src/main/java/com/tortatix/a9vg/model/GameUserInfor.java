/*
 * Holds one player's record for a game: psnid, server and its image, avatar, used time, vip, time,
 * trophy counts and completion level as strings, and four counts as ints. Gson fills it from the
 * JSON key on each field; it is Serializable and appears inside GameInfor and in GameUserList.
 */
package com.tortatix.a9vg.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameUserInfor implements Serializable {

	@SerializedName("psnid")
	String psnid = "";
	@SerializedName("server")
	String server = "";
	/**
	 * avatar and usedTime start null while the other strings start non-null, so only these two
	 * need a null check when their keys are missing.
	 */
	@SerializedName("avatar")
	String avatar = null;
	@SerializedName("used_time")
	String usedTime = null;
	@SerializedName("vip")
	String vip = "";
	@SerializedName("time")
	String time = "";
	@SerializedName("trophy_count")
	String trophyCount = "";
	/**
	 * The field name begins with a capital letter, so the setter assigns it without this.
	 */
	@SerializedName("total_trophy_count")
	String TotalTrophyCount = "";
	/**
	 * A string here, while GameInfor keeps complete_level as an int.
	 */
	@SerializedName("complete_level")
	String completeLevel = "";
	/**
	 * The four int counts default to 0 when the response omits them.
	 */
	@SerializedName("demon")
	int demon = 0;
	@SerializedName("gold")
	int gold = 0;
	@SerializedName("silver")
	int silver = 0;
	@SerializedName("copper")
	int copper = 0;
	@SerializedName("server_img")
	String serverImg = "";

	public String getServerImg() {
		return serverImg;
	}

	public void setServerImg(String serverImg) {
		this.serverImg = serverImg;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getUsedTime() {
		return usedTime;
	}

	public void setUsedTime(String usedTime) {
		this.usedTime = usedTime;
	}

	public String getPsnid() {
		return psnid;
	}

	public void setPsnid(String psnid) {
		this.psnid = psnid;
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTrophyCount() {
		return trophyCount;
	}

	public void setTrophyCount(String trophyCount) {
		this.trophyCount = trophyCount;
	}

	public String getTotalTrophyCount() {
		return TotalTrophyCount;
	}

	public void setTotalTrophyCount(String totalTrophyCount) {
		TotalTrophyCount = totalTrophyCount;
	}

	public String getCompleteLevel() {
		return completeLevel;
	}

	public void setCompleteLevel(String completeLevel) {
		this.completeLevel = completeLevel;
	}

	public int getDemon() {
		return demon;
	}

	public void setDemon(int demon) {
		this.demon = demon;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getSilver() {
		return silver;
	}

	public void setSilver(int silver) {
		this.silver = silver;
	}

	public int getCopper() {
		return copper;
	}

	public void setCopper(int copper) {
		this.copper = copper;
	}
}
