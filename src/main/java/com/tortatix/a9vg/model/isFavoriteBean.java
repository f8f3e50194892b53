package com.tortatix.a9vg.model;

import com.google.gson.annotations.SerializedName;

/**
 * FAVORITE_*_CHECK's answer: the favourite's id, above 0 when the forum or thread is a favourite.
 */
public class isFavoriteBean {
	@SerializedName("favid")
	String favid;

	public String getFavid() {
		return favid;
	}
}
