/*
 * Holds three notice values from the server, for new replies, new messages and friend requests,
 * each kept as the raw string Gson reads.
 */
package com.tortatix.a9vg.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsCollectionBean implements Serializable{
	/**
	 * Each field starts non-null, so a missing key still leaves a value callers can compare
	 * without a null check; the values are strings, not booleans.
	 */
	@SerializedName("has_new_reply")
	String hasNewReply = "";
	@SerializedName("has_new_message")
	String hasNewMessage = "";
	@SerializedName("has_friend_request")
	String hasFriendRequest ="";

	public String getHasNewReply() {
		return hasNewReply;
	}

	public void setHasNewReply(String hasNewReply) {
		this.hasNewReply = hasNewReply;
	}

	public String getHasNewMessage() {
		return hasNewMessage;
	}

	public void setHasNewMessage(String hasNewMessage) {
		this.hasNewMessage = hasNewMessage;
	}

	public String getHasFriendRequest() {
		return hasFriendRequest;
	}

	public void setHasFriendRequest(String hasFriendRequest) {
		this.hasFriendRequest = hasFriendRequest;
	}

	
	
}
