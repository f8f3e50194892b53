/*
 * Carries a page of users with its page position; both page numbers are strings, so callers parse
 * them before comparing.
 */
package com.tortatix.a9vg.model;

import java.util.List;

/**
 * One page of users (FRIEND_LIST).
 */
public class UserListBean {
	List<User> userList;
	String currentPage;
	String totalPage;

	public List<User> getUserList() {
		return userList;
	}

	public String getCurrentPage() {
		return currentPage;
	}

	public String getTotalPage() {
		return totalPage;
	}
}
