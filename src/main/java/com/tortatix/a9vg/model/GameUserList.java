/*
 * Wraps the user_list array of a response as GameUserInfor entries.
 */
package com.tortatix.a9vg.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The server bean of game user list
 * 
 * @ClassName: GameUserList
 *
 */
public class GameUserList implements Serializable {
	@SerializedName("user_list")
	List<GameUserInfor> userList = new ArrayList<GameUserInfor>();

	public List<GameUserInfor> getUserList() {
		return userList;
	}

	public void setUserList(List<GameUserInfor> userList) {
		this.userList = userList;
	}
}
