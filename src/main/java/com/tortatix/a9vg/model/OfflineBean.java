/*
 * Holds one record that Gson fills from JSON and ORMLite stores as a table row, so most fields
 * carry both a JSON key and a column mapping. Gson matches each key to the field named in its
 * @SerializedName annotation, and ORMLite stores every field marked @DatabaseField. The accessors
 * below only read and write the public fields, with no checks. A field without a key annotation is
 * matched by Gson under its own Java name.
 */
package com.tortatix.a9vg.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.util.List;

public class OfflineBean {
	@DatabaseField
	@SerializedName("table_color")
	public String table_color;
	@SerializedName("tid")
	@DatabaseField
	public String tid;
	@SerializedName("dateline")
	@DatabaseField
	public String dateline;
	@SerializedName("statustitle")
	@DatabaseField
	public String statustitle;
	@SerializedName("subject")
	@DatabaseField
	public String subject;
	@SerializedName("image")
	@DatabaseField
	public String image;
	@SerializedName("id")
	@DatabaseField
	public String id;
	@SerializedName("publishdate")
	@DatabaseField
	public String publishdate;
	@DatabaseField
	public String postString;
	@DatabaseField
	@SerializedName("datetime")
	public String datetime;
	/**
	 * The date string is this row's ORMLite primary key, so two beans with the same date share one
	 * key. It has no JSON key annotation, so Gson fills it only from a key named date.
	 */
	@DatabaseField(id = true)
	public String date;
	@DatabaseField
	@SerializedName("status")
	public String status;
	@DatabaseField
	@SerializedName("summary")
	public String summary;
	@DatabaseField
	@SerializedName("displayorder")
	public String displayorder;
	@DatabaseField
	@SerializedName("publishtime")
	public String publishtime;
	@SerializedName("Post")
	public List<Post> postList;

	public String getTid () {
		return tid;
	}

	public String getSubject () {
		return subject;
	}

	public String getDate () {
		return date;
	}

	public String getDateline () {
		return dateline;
	}

	public String getDatetime () {
		return datetime;

	}

	public String getDisplayorder () {
		return displayorder;
	}

	public String getId () {
		return id;
	}

	public String getImage () {
		return image;
	}

	public String getPostString () {
		return postString;
	}

	public String getPublishdate () {
		return publishdate;
	}

	public String getPublishtime () {
		return publishtime;
	}

	public String getStatus () {
		return status;
	}

	public String getStatustitle () {
		return statustitle;
	}

	public String getSummary () {
		return summary;
	}

	public String getTable_color () {
		return table_color;
	}

	public void setTid (String tid) {
		this.tid = tid;
	}

	public void setSubject (String subject) {
		this.subject = subject;
	}

	public void setDate (String date) {
		this.date = date;
	}

	public void setDateline (String dateline) {
		this.dateline = dateline;
	}

	public void setDatetime (String datetime) {
		this.datetime = datetime;
	}

	public void setDisplayorder (String displayorder) {
		this.displayorder = displayorder;
	}

	public void setId (String id) {
		this.id = id;
	}

	public void setImage (String image) {
		this.image = image;
	}

	public void setPostString (String postString) {
		this.postString = postString;
	}

	public void setPublishdate (String publishdate) {
		this.publishdate = publishdate;
	}

	public void setPublishtime (String publishtime) {
		this.publishtime = publishtime;
	}

	public void setStatus (String status) {
		this.status = status;
	}

	public void setStatustitle (String statustitle) {
		this.statustitle = statustitle;
	}

	public void setSummary (String summary) {
		this.summary = summary;
	}

	public void setTable_color (String table_color) {
		this.table_color = table_color;
	}

	public List<Post> getPostList () {
		return postList;
	}

	public void setPostList (List<Post> postList) {
		this.postList = postList;
	}
}
