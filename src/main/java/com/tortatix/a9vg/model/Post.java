package com.tortatix.a9vg.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One post (floor) of a thread: its ids, floor number, title and content with [image]url[/image] tags.
 */
public class Post implements Serializable {
	String pid;
	String tid;
	String fid;
	int lou;
	String title;
	String content;
	List<String> imageArray = new ArrayList<>();

	public String getPid() {
		return pid;
	}

	public String getTid() {
		return tid;
	}

	public String getFid() {
		return fid;
	}

	public int getLou() {
		return lou;
	}

	public void setLou(int lou) {
		this.lou = lou;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public List<String> getImageArray() {
		return imageArray;
	}
}
