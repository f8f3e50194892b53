/*
 * Like the single-image materials, but with a list of picture addresses. image_urls is declared as
 * ArrayList, a Serializable type, so the field itself keeps the bean serializable; it stays null
 * until set.
 */
package com.obvadex.zkad.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 直客信息流组图素材（模板 2）。
 */
public class ZKFeedGroupBean implements Serializable {
    private ArrayList<String> image_urls;
    private String logo_url;
    private String title;
    private String description;

    public ArrayList<String> getImage_urls() { return image_urls; }
    public void setImage_urls(ArrayList<String> image_urls) { this.image_urls = image_urls; }
    public String getLogo_url() { return logo_url; }
    public void setLogo_url(String logo_url) { this.logo_url = logo_url; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
