/*
 * Holds one entry that Gson reads from JSON and ORMLite stores as a row keyed by tid. The entry
 * has a title, image, summary, author, forum name and id, flags, last post and counts. Nearly
 * every field carries both annotations, so a parsed entry can be saved and loaded back with the
 * same values. The getters and setters pass values through unchanged. Every field is a String or a
 * Boolean, so instances pass Java serialization.
 */
package com.tortatix.a9vg.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Subject implements Serializable {
	/**
	 * tid is the ORMLite primary key, so two Subjects with the same tid share one key in the
	 * table.
	 */
	@DatabaseField(id = true)
	@SerializedName("tid")
	String tid;
	@DatabaseField
	@SerializedName("subject")
	String subject;
	@DatabaseField
	@SerializedName("image_url")
	private String image_url;
	@DatabaseField
	@SerializedName("summary")
	private String summary;
	private Boolean is_click;
	@DatabaseField
	@SerializedName("author")
	String author;
	@DatabaseField
	@SerializedName("author_id")
	String author_id;
	@DatabaseField
	@SerializedName("f_name")
	String f_name;
	@DatabaseField
	@SerializedName("fid")
	String fid;
	/**
	 * has_image, has_video and is_recommend are kept as Strings exactly as sent, so callers
	 * compare text values rather than booleans.
	 */
	@DatabaseField
	@SerializedName("has_image")
	private String has_image;
	@DatabaseField
	@SerializedName("has_video")
	private String has_video;
	@DatabaseField
	@SerializedName("is_recommend")
	private String is_recommend;
	@DatabaseField
	@SerializedName("last_post")
	String last_post;
	@DatabaseField
	@SerializedName("last_poster")
	String last_poster;
	@DatabaseField
	@SerializedName("post_date")
	String post_date;
	/**
	 * replies and views are Strings as well, so sorting or arithmetic on them needs parsing first.
	 */
	@DatabaseField
	@SerializedName("replies")
	private String replies;
	@DatabaseField
	@SerializedName("views")
	private String views;

	public String getImage_url () {
		return image_url;
	}

	public String getSummary () {
		return summary;
	}

	public void setSummary (String summary) {
		this.summary = summary;
	}

	public void setImage_url (String image_url) {
		this.image_url = image_url;
	}

	public Boolean getIs_click () {
		return is_click;
	}

	public void setIs_click (Boolean is_click) {
		this.is_click = is_click;
	}

	public String getAuthor () {
		return author;
	}

	public void setAuthor (String author) {
		this.author = author;
	}

	public String getAuthor_id () {
		return author_id;
	}

	public void setAuthor_id (String author_id) {
		this.author_id = author_id;
	}

	public String getF_name () {
		return f_name;
	}

	public void setF_name (String f_name) {
		this.f_name = f_name;
	}

	public String getFid () {
		return fid;
	}

	public void setFid (String fid) {
		this.fid = fid;
	}

	public String getHas_image () {
		return has_image;
	}

	public void setHas_image (String has_image) {
		this.has_image = has_image;
	}

	public String getHas_video () {
		return has_video;
	}

	public void setHas_video (String has_video) {
		this.has_video = has_video;
	}

	public String getIs_recommend () {
		return is_recommend;
	}

	public void setIs_recommend (String is_recommend) {
		this.is_recommend = is_recommend;
	}

	public String getLast_post () {
		return last_post;
	}

	public void setLast_post (String last_post) {
		this.last_post = last_post;
	}

	public String getLast_poster () {
		return last_poster;
	}

	public void setLast_poster (String last_poster) {
		this.last_poster = last_poster;
	}

	public String getPost_date () {
		return post_date;
	}

	public void setPost_date (String post_date) {
		this.post_date = post_date;
	}

	public String getReplies () {
		return replies;
	}

	public void setReplies (String replies) {
		this.replies = replies;
	}

	public String getSubject () {
		return subject;
	}

	public void setSubject (String subject) {
		this.subject = subject;
	}

	public String getTid () {
		return tid;
	}

	public void setTid (String tid) {
		this.tid = tid;
	}

	public String getViews () {
		return views;
	}

	public void setViews (String views) {
		this.views = views;
	}

}
