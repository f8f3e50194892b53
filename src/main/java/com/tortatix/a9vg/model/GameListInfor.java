/*
 * Holds one page of games from either a search or a listing response: Gson fills search_list or
 * game_list, plus totalPage and currentPage.
 */
package com.tortatix.a9vg.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameListInfor {
	/**
	 * Has no initializer, so it stays null when the response carries only game_list.
	 */
	@SerializedName("search_list")
	List<GameInfor> searchListInfor;
	@SerializedName("game_list")
	List<GameInfor> gameListInfor = null;
	/**
	 * Both page numbers default to 1, so a response without paging keys reads as page 1 of 1.
	 */
	@SerializedName("totalPage")
	int totalPage = 1;
	@SerializedName("currentPage")
	int currentPage = 1;

	public List<GameInfor> getSearchListInfor() {
		return searchListInfor;
	}

	public void setSearchListInfor(List<GameInfor> searchListInfor) {
		this.searchListInfor = searchListInfor;
	}

	public List<GameInfor> getGameListInfor() {
		return gameListInfor;
	}

	public void setGameListInfor(List<GameInfor> gameListInfor) {
		this.gameListInfor = gameListInfor;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
}
