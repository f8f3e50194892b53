/*
 * Holds one forum's id, group id, icon path and title, read by Gson from fid, from_gid, icon and
 * name and stored by OrmLite in the table DatabaseHelper creates for this class.
 */
package com.tortatix.a9vg.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

/**
 * <p/>
 * 论坛实体，包含基本信息。
 * <p/>
 * 1.论坛id 2.所属分组id 3.图标 4.论坛名称
 */
public class Forum {
	/**
	 * fid is the stored row's primary key, so updates and deletes by id go through this value.
	 */
	@SerializedName("fid")
	@DatabaseField(id = true)
	public int fid;
	@SerializedName("from_gid")
	@DatabaseField
	public long from_gid;
	@SerializedName("icon")
	@DatabaseField
	public String imagepath;
	@SerializedName("name")
	@DatabaseField
	public String title;

	public int getFid() {
		return this.fid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public long getFrom_gid() {
		return this.from_gid;
	}

	/**
	 * The int argument is widened into the long from_gid field.
	 */
	public void setFrom_gid(int from_gid) {
		this.from_gid = from_gid;
	}

	public String getImagepath() {
		return this.imagepath;
	}

	public void setImagepath(String imagepath) {
		this.imagepath = imagepath;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
