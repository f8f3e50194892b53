/*
 * Holds one page of a thread and doubles as its ORMLite row. The posts list is not a column: to
 * keep posts, a caller stores them as text with setPostString before saving, and after loading,
 * posts comes back null until setPosts is called with a list rebuilt from postString. The date is
 * filled in only through setDate.
 */
package com.tortatix.a9vg.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a thread (THREAD_DETAIL, OFF_RECOMMEND). Kept offline by tid with its posts as the
 * JSON text postString and the recommendation date it was cached for.
 */
public class ThreadDetailDataBean implements Serializable {
	/**
	 * Primary key, so the table holds at most one row per thread id.
	 */
	@DatabaseField(id = true)
	String tid;
	@DatabaseField
	int views;
	@DatabaseField
	int count;
	@DatabaseField
	int isFavorite;
	@DatabaseField
	String categoryName;
	@DatabaseField
	String iconUrl;
	@DatabaseField
	String threadName;
	@DatabaseField
	String threadUrl;
	/**
	 * Both page numbers are kept as text, not ints, so callers parse them before comparing.
	 */
	@DatabaseField
	String totalPage;
	@DatabaseField
	String currentPage;
	@DatabaseField
	String postString;
	@DatabaseField
	String date;
	/**
	 * Not a column; null on a row read from the table.
	 */
	List<Post> posts;

	public String getTid() {
		return tid;
	}

	public int getViews() {
		return views;
	}

	public int getCount() {
		return count;
	}

	public int getIsFavorite() {
		return isFavorite;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getThreadName() {
		return threadName;
	}

	public String getThreadUrl() {
		return threadUrl;
	}

	public String getTotalPage() {
		return totalPage;
	}

	public String getCurrentPage() {
		return currentPage;
	}

	public String getPostString() {
		return postString;
	}

	public void setPostString(String postString) {
		this.postString = postString;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public List<Post> getPosts() {
		return posts;
	}

	public void setPosts(List<Post> posts) {
		this.posts = posts;
	}
}
