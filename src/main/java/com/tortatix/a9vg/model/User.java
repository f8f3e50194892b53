/*
 * Holds a forum user, as the server sends it and as an ORMLite row. The key id is generated by the
 * database and is separate from the server's uid, so the same uid can be stored more than once,
 * for example once per owning account in myUid. Most counts and flags are text; only relation and
 * myUid are ints.
 */
package com.tortatix.a9vg.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A forum user: the signed-in account (with its token) or a friend kept locally for the owner myUid.
 * relation: 0 friend, 1 not a friend, other values a pending request.
 */
public class User implements Serializable {
	/**
	 * Generated by the database on insert and unrelated to uid.
	 */
	@DatabaseField(generatedId = true)
	int id;
	@DatabaseField
	String uid;
	@DatabaseField
	String psn_id;
	@DatabaseField
	String token;
	@DatabaseField
	String userName;
	@DatabaseField
	String group;
	@DatabaseField
	String avatar;
	@DatabaseField
	String sex;
	@DatabaseField
	String psn_server_img;
	@DatabaseField
	String psn_vip;
	@DatabaseField
	String points;
	@DatabaseField
	String posts;
	@DatabaseField
	int relation;
	@DatabaseField
	String email;
	@DatabaseField
	String qq;
	@DatabaseField
	String is_binding;
	@DatabaseField
	String phone;
	/**
	 * Stays 0 unless setMyUid is called, so a friend row needs its owner set before saving to be
	 * told apart from another account's friends.
	 */
	@DatabaseField
	int myUid;

	public String getUid() {
		return uid;
	}

	public String getPsn_id() {
		return psn_id;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getGroup() {
		return group;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getSex() {
		return sex;
	}

	public String getPsn_server_img() {
		return psn_server_img;
	}

	public String getPsn_vip() {
		return psn_vip;
	}

	public String getPoints() {
		return points;
	}

	public String getPosts() {
		return posts;
	}

	public int getRelation() {
		return relation;
	}

	public String getEmail() {
		return email;
	}

	public String getQq() {
		return qq;
	}

	public String getIs_binding() {
		return is_binding;
	}

	public String getPhone() {
		return phone;
	}

	public int getMyUid() {
		return myUid;
	}

	public void setMyUid(int myUid) {
		this.myUid = myUid;
	}
}
