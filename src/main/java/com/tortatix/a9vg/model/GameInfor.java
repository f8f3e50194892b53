/*
 * Holds one game's summary from the server: id, type, name, point, icon, player and trophy counts,
 * difficulty, four int counts, a DLC flag, a completion level and an optional nested
 * GameUserInfor. Gson fills each field from the JSON key on its annotation, and the initializers
 * give every string field a non-null default, with "0" for the three string counts, so getters
 * return a value when a key is missing. It is Serializable, and GameDetail and GameTrophyList
 * embed it.
 */
package com.tortatix.a9vg.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server bean of game
 * 
 * @ClassName: GameInfor
 *
 */
public class GameInfor implements Serializable {

	@SerializedName("gameid")
	String gameid = "";
	@SerializedName("game_type")
	String gameType = "";
	@SerializedName("game_name")
	String gameName = "";
	@SerializedName("point")
	String point = "";
	@SerializedName("icon")
	String icon = "";
	/**
	 * Counts arrive as strings, defaulting to "0", so callers must parse them before doing
	 * arithmetic; for example "12" and "40" must become 12 and 40 before a ratio can be taken.
	 */
	@SerializedName("user_count")
	String userCount = "0";
	@SerializedName("trophy_count")
	String trophyCount = "0";
	@SerializedName("trophy_total_count")
	String trophyTotalCount = "0";
	@SerializedName("difficulty")
	String difficulty = "";
	/**
	 * demon, gold, silver and copper are ints that stay 0 when the response omits them.
	 */
	@SerializedName("demon")
	int demon = 0;
	@SerializedName("gold")
	int gold = 0;
	@SerializedName("silver")
	int silver = 0;
	@SerializedName("copper")
	int copper = 0;
	/**
	 * Stays null unless the response includes game_user_infor, so callers check it before reading
	 * player data.
	 */
	@SerializedName("game_user_infor")
	GameUserInfor userInfo = null;
	@SerializedName("dlc")
	int dlc = 0;//有无dlc
	/**
	 * An int here, while GameUserInfor keeps its completion level as a string, so the two need
	 * parsing to compare.
	 */
	@SerializedName("complete_level")
	int complete_level = 0;//完成度

	public String getTrophyTotalCount() {
		return trophyTotalCount;
	}

	public void setTrophyTotalCount(String trophyTotalCount) {
		this.trophyTotalCount = trophyTotalCount;
	}
	
	public int getComplete_level() {
		return complete_level;
	}

	public void setComplete_level(int complete_level) {
		this.complete_level = complete_level;
	}

	public int getDlc() {
		return dlc;
	}

	public void setDlc(int dlc) {
		this.dlc = dlc;
	}

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public String getGameType() {
		return gameType;
	}

	public void setGameType(String gameType) {
		this.gameType = gameType;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getUserCount() {
		return userCount;
	}

	public void setUserCount(String userCount) {
		this.userCount = userCount;
	}

	public String getTrophyCount() {
		return trophyCount;
	}

	public void setTrophyCount(String trophyCount) {
		this.trophyCount = trophyCount;
	}

	public String getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(String difficulty) {
		this.difficulty = difficulty;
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

	public GameUserInfor getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(GameUserInfor userInfo) {
		this.userInfo = userInfo;
	}

}
