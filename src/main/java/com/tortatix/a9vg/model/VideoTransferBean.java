package com.tortatix.a9vg.model;

import com.google.gson.annotations.SerializedName;

/**
 * VIDEO_TRANSFER's answer: whether the video can play in the app (parsed 1), its site, and its
 * address as a plain url, an iframe or a mobile page; html is the page to open otherwise.
 */
public class VideoTransferBean {
	@SerializedName("parsed")
	int parsed;
	@SerializedName("html")
	String html;
	@SerializedName("videoType")
	String videoType;
	@SerializedName("url")
	String url;
	@SerializedName("iframe")
	String iframe;
	@SerializedName("mobile")
	String mobile;

	public int getParsed() {
		return parsed;
	}

	public String getHtml() {
		return html;
	}

	public String getVideoType() {
		return videoType;
	}

	public String getUrl() {
		return url;
	}

	public String getIframe() {
		return iframe;
	}

	public String getMobile() {
		return mobile;
	}
}
