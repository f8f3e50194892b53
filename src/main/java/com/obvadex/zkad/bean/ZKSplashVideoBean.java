/*
 * Carries the same splash settings as ZKSplashBean, with the picture replaced by a video in a
 * ZkVideoInfo. A ZKAdBean stores this material in its open_screen_video field.
 */
package com.obvadex.zkad.bean;

import java.io.Serializable;

/**
 * 直客视频开屏素材（模板 12）：视频与开屏的交互设置。
 */
public class ZKSplashVideoBean implements Serializable {
    private String logo_url;
    private String title;
    private String description;
    private String open_screen_guide_text;
    /**
     * These are raw int codes, unchecked here, that read 0 when unset.
     */
    private int interaction_mode;
    private int guide_mode;
    /**
     * The trail colour is kept as text and its weight as an int, so both need converting before
     * any drawing.
     */
    private String trail_color;
    private int trail_weight;
    private String warning_text;
    /**
     * The video carries its own address, cover, duration and size. A null video leaves this
     * material with nothing to play, while the text and trail settings may still be present.
     */
    private ZkVideoInfo video;

    public String getLogo_url() { return logo_url; }
    public void setLogo_url(String logo_url) { this.logo_url = logo_url; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getOpen_screen_guide_text() { return open_screen_guide_text; }
    public void setOpen_screen_guide_text(String open_screen_guide_text) { this.open_screen_guide_text = open_screen_guide_text; }
    public int getInteraction_mode() { return interaction_mode; }
    public void setInteraction_mode(int interaction_mode) { this.interaction_mode = interaction_mode; }
    public int getGuide_mode() { return guide_mode; }
    public void setGuide_mode(int guide_mode) { this.guide_mode = guide_mode; }
    public String getTrail_color() { return trail_color; }
    public void setTrail_color(String trail_color) { this.trail_color = trail_color; }
    public int getTrail_weight() { return trail_weight; }
    public void setTrail_weight(int trail_weight) { this.trail_weight = trail_weight; }
    public String getWarning_text() { return warning_text; }
    public void setWarning_text(String warning_text) { this.warning_text = warning_text; }
    public ZkVideoInfo getVideo() { return video; }
    public void setVideo(ZkVideoInfo video) { this.video = video; }
}
