/*
 * Text and image fields for a reward ad, plus its video. All seven fields start null. The video
 * details live in a ZkVideoInfo, itself Serializable, so the whole material serializes along with
 * its ZKAdBean.
 */
package com.obvadex.zkad.bean;

import java.io.Serializable;

/**
 * 直客激励视频素材（模板 4）。
 */
public class ZKRewardBean implements Serializable {
    private String image_url;
    private String icon_url;
    private String logo_url;
    private String title;
    private String description;
    private String button_text;
    /**
     * Holds the playable video. While it is null, none of the video's address, cover or size is
     * available, so getVideoInfo results need a null check before use.
     */
    private ZkVideoInfo videoInfo;

    public String getImage_url() { return image_url; }
    public void setImage_url(String image_url) { this.image_url = image_url; }
    public String getIcon_url() { return icon_url; }
    public void setIcon_url(String icon_url) { this.icon_url = icon_url; }
    public String getLogo_url() { return logo_url; }
    public void setLogo_url(String logo_url) { this.logo_url = logo_url; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getButton_text() { return button_text; }
    public void setButton_text(String button_text) { this.button_text = button_text; }
    public ZkVideoInfo getVideoInfo() { return videoInfo; }
    public void setVideoInfo(ZkVideoInfo videoInfo) { this.videoInfo = videoInfo; }
}
