package com.tortatix.a9vg.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A picture attached to a draft or post: the server's attachment id, its caption and local path.
 */
public class Attach implements Serializable {
	@DatabaseField(id = true)
	String aid;
	@DatabaseField
	String desc;
	@DatabaseField
	String imagePath;
	@DatabaseField
	int draftId;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getDesc() {
		return desc;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public int getDraftId() {
		return draftId;
	}

	public void setDraftId(int draftId) {
		this.draftId = draftId;
	}
}
