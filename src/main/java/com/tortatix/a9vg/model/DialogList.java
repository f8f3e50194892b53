package com.tortatix.a9vg.model;

import java.util.List;

/**
 * A page of private conversations (PRIVATE_MSG_LIST) and the number of pages.
 */
public class DialogList {
	List<Dialog> dialogList;
	int totalPage;

	public List<Dialog> getDialogList() {
		return dialogList;
	}

	public int getTotalPage() {
		return totalPage;
	}
}
