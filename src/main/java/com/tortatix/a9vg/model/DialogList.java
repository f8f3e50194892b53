package com.tortatix.a9vg.model;

import java.util.List;

/**
 * A page of private conversations (PRIVATE_MSG_LIST).
 */
public class DialogList {
	List<Dialog> dialogList;

	public List<Dialog> getDialogList() {
		return dialogList;
	}
}
