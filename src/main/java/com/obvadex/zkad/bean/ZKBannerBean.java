/*
 * Four strings, each null until set. Field for field it matches ZKCommonBean, so the ZKAdBean slot
 * that holds it, not its contents, marks the material as a banner picture.
 */
package com.obvadex.zkad.bean;

import java.io.Serializable;

/**
 * 直客 Banner 大图素材（模板 6）。
 */
public class ZKBannerBean implements Serializable {
    private String image_url;
    private String logo_url;
    private String title;
    private String description;

    public String getImage_url() { return image_url; }
    public void setImage_url(String image_url) { this.image_url = image_url; }
    public String getLogo_url() { return logo_url; }
    public void setLogo_url(String logo_url) { this.logo_url = logo_url; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
