/*
 * Pairs a game's GameInfor with its list of trophy entries from the gameinfo and trophylist keys;
 * both stay null when those keys are absent.
 */
package com.tortatix.a9vg.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The server bean of trophy
 * @ClassName: GameTrophyList 
 */
public class GameTrophyList implements Serializable{
	
	@SerializedName("gameinfo")
	GameInfor gameInfo = null;
	@SerializedName("trophylist")
	List<GameTrophyInfo> trophyList = null;
	
	
	public GameInfor getGameInfo() {
		return gameInfo;
	}
	public void setGameInfo(GameInfor gameInfo) {
		this.gameInfo = gameInfo;
	}
	public List<GameTrophyInfo> getTrophyList() {
		return trophyList;
	}
	public void setTrophyList(List<GameTrophyInfo> trophyList) {
		this.trophyList = trophyList;
	}	
}
