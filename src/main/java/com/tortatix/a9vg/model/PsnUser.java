/*
 * Holds one user profile as Gson parses it from JSON: identity, server, trophy counts by grade,
 * rank figures and three lists of game icons. Gson sets each field from the key in its
 * @SerializedName, and the getters and setters pass values through unchanged. The class keeps the
 * implicit no-argument constructor, which Gson uses, so any key missing from the JSON leaves its
 * field at the initial value. The class is Serializable, so a profile can be passed on by Java
 * serialization.
 */
package com.tortatix.a9vg.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PsnUser implements Serializable {
	/**
	 * Most String fields start as "", so a missing key gives an empty string rather than null.
	 * completeLevel, perfectNumber and level have no initializer and stay null when their keys are
	 * absent.
	 */
	@SerializedName("uid")
	String uid = "";
	@SerializedName("psnid")
	String psnid = "";
	@SerializedName("server")
	String server = "";
	@SerializedName("server_img")
	String serverImg = "";
	@SerializedName("vip")
	String vip = "";
	/**
	 * The key is "Introduce" with a capital letter. Gson matches keys case-sensitively, so a
	 * lowercase "introduce" key would leave this field at "".
	 */
	@SerializedName("Introduce")
	String introduce = "";
	@SerializedName("avatar")
	String avatar = "";
	@SerializedName("game_count")
	String gameCount = "";
	@SerializedName("trophy_count")
	String trophyCount = "";
	/**
	 * The three grade counts are ints, while gameCount and trophyCount are Strings, so Gson reads
	 * these three as numbers and a missing key leaves 0.
	 */
	@SerializedName("copper")
	int copper = 0;
	@SerializedName("silver")
	int silver = 0;
	@SerializedName("gold")
	int gold = 0;
	@SerializedName("complete_level")
	String completeLevel;
	@SerializedName("perfect_number")
	String perfectNumber;
	@SerializedName("grade_level")
	String gradeLevel = "";
	@SerializedName("level")
	String level;
	/**
	 * demon is also an int and defaults to 0 when "demon" is absent.
	 */
	@SerializedName("demon")
	int demon = 0;
	/**
	 * All three icon lists use the GameIconBean element type and start null. A caller must check
	 * for null before iterating when "GameIconBean", "trophyList" or "platinumList" is missing. A
	 * filled list's elements must also be serializable for the profile to pass Java serialization.
	 */
	@SerializedName("GameIconBean")
	List<GameIconBean> gameIconList = null;
	@SerializedName("trophyList")
	List<GameIconBean> TrophyIconList = null;

	public List<GameIconBean> getTrophyIconList () {
		return TrophyIconList;
	}

	public void setTrophyIconList (List<GameIconBean> trophyIconList) {
		TrophyIconList = trophyIconList;
	}

	public List<GameIconBean> getPlatinumIconList () {
		return platinumIconList;
	}

	public void setPlatinumIconList (List<GameIconBean> platinumIconList) {
		this.platinumIconList = platinumIconList;
	}

	/**
	 * platinumIconList is declared after its accessors. Declaration order does not matter to Gson,
	 * which matches by key.
	 */
	@SerializedName("platinumList")
	List<GameIconBean> platinumIconList = null;
	@SerializedName("rank")
	String rank = "";
	@SerializedName("point")
	String point = "";

	public String getUpdateTime () {
		return UpdateTime;
	}

	public void setUpdateTime (String updateTime) {
		UpdateTime = updateTime;
	}

	public String getServerRank () {
		return serverRank;
	}

	public void setServerRank (String serverRank) {
		this.serverRank = serverRank;
	}

	/**
	 * The "update_time" and "regionrank" keys fill UpdateTime and serverRank, so the JSON key and
	 * the Java name differ here, especially for the rank.
	 */
	@SerializedName("update_time")
	String UpdateTime = "";
	@SerializedName("regionrank")
	String serverRank = "";

	public String getPoint () {
		return point;
	}

	public void setPoint (String point) {
		this.point = point;
	}

	public String getRank () {
		return rank;
	}

	public void setRank (String rank) {
		this.rank = rank;
	}

	public String getUid () {
		return uid;
	}

	public void setUid (String uid) {
		this.uid = uid;
	}

	public String getPsnid () {
		return psnid;
	}

	public void setPsnid (String psnid) {
		this.psnid = psnid;
	}

	public String getServer () {
		return server;
	}

	public void setServer (String server) {
		this.server = server;
	}

	public String getServerImg () {
		return serverImg;
	}

	public void setServerImg (String serverImg) {
		this.serverImg = serverImg;
	}

	public String getVip () {
		return vip;
	}

	public void setVip (String vip) {
		this.vip = vip;
	}

	public String getIntroduce () {
		return introduce;
	}

	public void setIntroduce (String introduce) {
		this.introduce = introduce;
	}

	public String getAvatar () {
		return avatar;
	}

	public void setAvatar (String avatar) {
		this.avatar = avatar;
	}

	public String getGameCount () {
		return gameCount;
	}

	public void setGameCount (String gameCount) {
		this.gameCount = gameCount;
	}

	public String getTrophyCount () {
		return trophyCount;
	}

	public void setTrophyCount (String trophyCount) {
		this.trophyCount = trophyCount;
	}

	public String getCompleteLevel () {
		return completeLevel;
	}

	public void setCompleteLevel (String completeLevel) {
		this.completeLevel = completeLevel;
	}

	public String getPerfectNumber () {
		return perfectNumber;
	}

	public void setPerfectNumber (String perfectNumber) {
		this.perfectNumber = perfectNumber;
	}

	public String getGradeLevel () {
		return gradeLevel;
	}

	public void setGradeLevel (String gradeLevel) {
		this.gradeLevel = gradeLevel;
	}

	public String getLevel () {
		return level;
	}

	public void setLevel (String level) {
		this.level = level;
	}

	public int getDemon () {
		return demon;
	}

	public void setDemon (int demon) {
		this.demon = demon;
	}

	public int getGold () {
		return gold;
	}

	public void setGold (int gold) {
		this.gold = gold;
	}

	public int getSilver () {
		return silver;
	}

	public void setSilver (int silver) {
		this.silver = silver;
	}

	public int getCopper () {
		return copper;
	}

	public void setCopper (int copper) {
		this.copper = copper;
	}

	public List<GameIconBean> getGameIconList () {
		return gameIconList;
	}

	public void setGameIconList (List<GameIconBean> gameIconList) {
		this.gameIconList = gameIconList;
	}

}
