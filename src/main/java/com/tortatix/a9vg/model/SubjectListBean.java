package com.tortatix.a9vg.model;

import java.util.List;

/**
 * One page of a thread list.
 */
public class SubjectListBean {
	List<Subject> subjectList;
	int currentPage;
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
