package com.obvadex.donewssdk.entity;

public class AdIdInfo {

    /**
     * 开屏广告 id
     */
    public String openId;
    /**
     * 插屏广告 id
     */
    public String insertScreenId;
    /**
     * 小图广告 id
     */
    public String smallPicId;
    /**
     * 组图广告 id
     */
    public String groupPicId;
    /**
     * 大图广告 id
     */
    public String bigPicId;
    /**
     * 随便赚广告 id
     */
    public String randomPicId;

    /**
     * 构造任务页面的广告列表
     *
     * @param smallPicId
     * @param groupPicId
     * @param bigPicId
     * @param randomPicId
     */
    public AdIdInfo(String smallPicId, String groupPicId, String bigPicId, String randomPicId) {
        // Only the four task-page ids are set here; insertScreenId and openId stay null.
        this.smallPicId = smallPicId;
        this.groupPicId = groupPicId;
        this.bigPicId = bigPicId;
        this.randomPicId = randomPicId;
    }

    /**
     * 构造插屏广告列表
     *
     * @param insertScreenId
     * @param openId
     */
    public AdIdInfo(String insertScreenId, String openId) {
        // Only these two ids are set here; the four picture ids stay null.
        this.insertScreenId = insertScreenId;
        this.openId = openId;
    }
}
