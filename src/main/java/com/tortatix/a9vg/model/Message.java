package com.tortatix.a9vg.model;

import java.io.Serializable;

/**
 * One message of a conversation, or a system message: its sender, text (with [image]url[/image]
 * tags) and send time.
 */
public class Message implements Serializable {
	String mid;
	String fromUser;
	String fromName;
	String summary;
	String time;

	public String getFromUser() {
		return fromUser;
	}

	public String getFromName() {
		return fromName;
	}

	public String getSummary() {
		return summary;
	}

	public String getTime() {
		return time;
	}
}
