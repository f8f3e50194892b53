/*
 * Holds an unsent post as an ORMLite row: the kind of action, title, content, forum, thread and
 * post ids, time and category name. The attached pictures sit in attaches, which has no
 * @DatabaseField, so they are not written with the row; each Attach carries a draftId of its own
 * for that link.
 */
package com.tortatix.a9vg.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A post kept locally before it is sent: new thread, reply, quote or edit (actionType), with its
 * target ids and the pictures already uploaded for it.
 */
public class Drafts implements Serializable {
	/**
	 * Filled in by the database when the row is created; a draft not yet saved keeps 0.
	 */
	@DatabaseField(generatedId = true)
	int draftId;
	@DatabaseField
	String actionType;
	@DatabaseField
	String title;
	@DatabaseField
	String content;
	@DatabaseField
	String fid;
	@DatabaseField
	String tid;
	@DatabaseField
	String pid;
	@DatabaseField
	String reply_pid;
	@DatabaseField
	String time;
	@DatabaseField
	String categoryName;
	/**
	 * Not a column, so after a draft is read from the table this list is empty until set.
	 */
	List<Attach> attaches = new ArrayList<>();

	public int getDraftId() {
		return draftId;
	}

	public void setDraftId(int draftId) {
		this.draftId = draftId;
	}

	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getReply_pid() {
		return reply_pid;
	}

	public void setReply_pid(String reply_pid) {
		this.reply_pid = reply_pid;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public List<Attach> getAttaches() {
		return attaches;
	}

	public void setAttaches(List<Attach> attaches) {
		// A null argument becomes an empty list, so getAttaches never returns null.
		this.attaches = attaches == null ? new ArrayList<Attach>() : attaches;
	}
}
