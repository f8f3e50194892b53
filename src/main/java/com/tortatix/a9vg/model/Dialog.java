package com.tortatix.a9vg.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A conversation (private letters with one user, or a system message) of the message lists.
 */
public class Dialog implements Serializable {
	@DatabaseField(id = true)
	int did;
	@DatabaseField
	String fromUser;
	@DatabaseField
	String fromName;
	@DatabaseField
	int is_readed;
	/** The latest words of the conversation. */
	@DatabaseField
	String summary;

	public int getDid() {
		return did;
	}

	public String getFromUser() {
		return fromUser;
	}

	public void setFromUser(String fromUser) {
		this.fromUser = fromUser;
	}

	public String getFromName() {
		return fromName;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public int getIs_readed() {
		return is_readed;
	}

	public String getSummary() {
		return summary;
	}

	public void setIs_readed(int is_readed) {
		this.is_readed = is_readed;
	}
}
