/*
 * Wraps one page of a user ranking read from JSON: the users on that page, the current and total
 * page numbers and, under "psn_infor", a single PsnUser profile.
 */
package com.tortatix.a9vg.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PsnUserRankingList implements Serializable {
	/**
	 * The list starts empty rather than null, so a response without "psn_user_list" still gives a
	 * list that can be iterated. Both page numbers default to 0 when missing.
	 */
	@SerializedName("psn_user_list")
	List<PsnUser> userList = new ArrayList<PsnUser>();
	@SerializedName("currentPage")
	int currentPage ;
	@SerializedName("totalPage")
	int totalPage;
	@SerializedName("psn_infor")
	PsnUser userinfo;
	public PsnUser getUserinfo (){
		return userinfo;
	}

	public void setUserinfo (PsnUser userinfo){
		this.userinfo = userinfo;
	}


	public int getTotalPage () {
		return totalPage;
	}

	public void setTotalPage (int totalPage) {
		this.totalPage = totalPage;
	}

	public int getCurrentPage () {
		return currentPage;
	}

	public void setCurrentPage (int currentPage) {
		this.currentPage = currentPage;
	}

	public List<PsnUser> getUserList () {
		return userList;
	}

	public void setUserList (List<PsnUser> userList) {
		this.userList = userList;
	}
}
