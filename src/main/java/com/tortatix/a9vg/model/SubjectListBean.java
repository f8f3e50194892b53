package com.tortatix.a9vg.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a user's threads (MY_POST_LIST, under the names MyPostListBean reads it by).
 */
public class SubjectListBean {
	@SerializedName("subject_list")
	List<Subject> subjectList;
	@SerializedName("current_page")
	int currentPage;
	@SerializedName("total_page")
	int totalPage;

	public List<Subject> getSubjectList() {
		return subjectList;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public int getTotalPage() {
		return totalPage;
	}
}
