/*
 * Four strings, each null until set. It differs from ZKBannerBean only in carrying icon_url in
 * place of image_url, so code shared by the two banner materials must read the picture through
 * different getters.
 */
package com.obvadex.zkad.bean;

import java.io.Serializable;

/**
 * 直客 Banner 图标素材（模板 5）。
 */
public class ZKBannerIconBean implements Serializable {
    private String icon_url;
    private String logo_url;
    private String title;
    private String description;

    public String getIcon_url() { return icon_url; }
    public void setIcon_url(String icon_url) { this.icon_url = icon_url; }
    public String getLogo_url() { return logo_url; }
    public void setLogo_url(String logo_url) { this.logo_url = logo_url; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
