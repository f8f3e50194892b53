package com.tortatix.a9vg.model;

/**
 * The result of an avatar upload: the address of the big picture.
 */
public class ImageUploadBean {
	String bigUrl;

	public String getBigUrl() {
		return bigUrl;
	}
}
