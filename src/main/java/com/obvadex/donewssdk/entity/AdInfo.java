/*
 * Groups one ad platform's app id with the ad-slot id sets for the channel page, detail page and
 * other placements. Fields are public and can be set directly or through the constructor and
 * setters.
 */
package com.obvadex.donewssdk.entity;

public class AdInfo {

    public String appId;

    /**
     * Leaves every field null; detail has no setter, so assign it through its field.
     */
    public AdInfo() {

    }

    public AdInfo(String appId, AdIdInfo channel, AdIdInfo detail, AdIdInfo other) {
        this.appId = appId;
        this.channel = channel;
        this.detail = detail;
        this.other = other;
    }

    public void setChannel(AdIdInfo channel) {
        this.channel = channel;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setOther(AdIdInfo other) {
        this.other = other;
    }

    /**
     * 频道页面 广告 id 封装类
     */
    public AdIdInfo channel;

    /**
     * 详情页面 广告 id 封装类
     */
    public AdIdInfo detail;

    /**
     * 其它地方用到的广告 封装类
     */
    public AdIdInfo other;
}
