/*
 * Carries one page of replies with its current and total page numbers. It has no setters, so Gson
 * fills the annotated fields by reflection.
 */
package com.tortatix.a9vg.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReplyListBean {
	@SerializedName("current_page")
	int currentPage;
	@SerializedName("total_page")
	int totalPage;
	@SerializedName("reply_list")
	List<ReplyBean> reply_list;

	public int getCurrentPage () {
		return currentPage;
	}

	public int getTotalPage () {
		return totalPage;
	}

	public List<ReplyBean> getReply_list () {
		return reply_list;
	}
}
