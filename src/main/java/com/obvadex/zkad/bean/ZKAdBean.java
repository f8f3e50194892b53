/*
 * Holds one ad as a plain serializable record: identity and size, the click action with its
 * landing, deep-link and download details, address lists for each tracked event, and material
 * objects for the template kinds. Nothing here computes or validates, and every field starts at
 * its Java default. Every nested bean type also implements Serializable, but the List fields
 * serialize only if the list objects stored in them do, as ArrayList does.
 */
package com.obvadex.zkad.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一条直客广告：动作、落地页与下载信息、各类监测地址，以及按 direct_template_id 填的素材。
 */
public class ZKAdBean implements Serializable {
    /**
     * Identifiers are kept as strings exactly as set; no field here is checked for format or
     * presence.
     */
    private String reqid;
    private String aid;
    private String positionId;
    /**
     * refresh_interval, action and download_tip read 0 when never set, so any reader sees a
     * missing value the same as an explicit 0.
     */
    private int refresh_interval;
    private int action;
    /**
     * Height and width also read 0 when missing, so a ratio computed from them needs a zero check
     * first.
     */
    private int h;
    private int w;
    private int download_tip;
    private String download_file_name;
    private String download_app_md5;
    /**
     * Held as an int, unlike the long totalSize passed to ZkDownLoadApkListener, so it cannot
     * exceed 2147483647.
     */
    private int download_file_size;
    private String download_app_bundle;
    private String download_app_ver;
    /**
     * The click destinations are independent strings: several may be filled at once and each stays
     * null when unset, so nothing here picks among them.
     */
    private String target_url;
    private String deeplink_url;
    private String template_url;
    private String app_store_link;
    private String app_store_link_pro;
    /**
     * Selects which material field carries the creative. By the material classes' notes, 1, 3 and
     * 9 use zkCommonBean, 2 zkInformationGBean, 4 zkRewardBean, 5 zkBannerIconBean, 6
     * zkBannerBean, 7 zkSplashBean and 12 open_screen_video.
     */
    private int direct_template_id;
    /**
     * One list of addresses per event kind. A list never set stays null rather than empty, so
     * iterating it without a null check throws NullPointerException.
     */
    private List<String> imp_trackers;
    private List<String> click_trackers;
    private List<String> video_start_trackers;
    private List<String> video_pause_trackers;
    private List<String> video_end_trackers;
    private List<String> video_continue_playing_trackers;
    private List<String> video_full_screen_trackers;
    private List<String> video_replay_trackers;
    private List<String> download_start_trackers;
    private List<String> download_end_trackers;
    /**
     * Unlike the flat string lists, each tick pairs an address with an id and a time, so one list
     * covers several playback moments.
     */
    private List<ZKVideoTickBean> video_tick_trackers;
    /**
     * Seven material slots, one per material class. zkCommonBean alone serves three template ids,
     * so only direct_template_id, not which slot is filled, tells small image, large image and
     * interstitial apart.
     */
    private ZKCommonBean zkCommonBean;
    private ZKFeedGroupBean zkInformationGBean;
    private ZKRewardBean zkRewardBean;
    private ZKBannerIconBean zkBannerIconBean;
    private ZKBannerBean zkBannerBean;
    private ZKSplashBean zkSplashBean;
    private ZKSplashVideoBean open_screen_video;

    /**
     * Accessors store and return references as they are: a list obtained from a getter is the
     * bean's own list, so changing it changes the bean.
     */
    public String getReqid() { return reqid; }
    public void setReqid(String reqid) { this.reqid = reqid; }
    public String getAid() { return aid; }
    public void setAid(String aid) { this.aid = aid; }
    public String getPositionId() { return positionId; }
    public void setPositionId(String positionId) { this.positionId = positionId; }
    public int getRefresh_interval() { return refresh_interval; }
    public void setRefresh_interval(int refresh_interval) { this.refresh_interval = refresh_interval; }
    public int getAction() { return action; }
    public void setAction(int action) { this.action = action; }
    public int getH() { return h; }
    public void setH(int h) { this.h = h; }
    public int getW() { return w; }
    public void setW(int w) { this.w = w; }
    public int getDownload_tip() { return download_tip; }
    public void setDownload_tip(int download_tip) { this.download_tip = download_tip; }
    public String getDownload_file_name() { return download_file_name; }
    public void setDownload_file_name(String download_file_name) { this.download_file_name = download_file_name; }
    public String getDownload_app_md5() { return download_app_md5; }
    public void setDownload_app_md5(String download_app_md5) { this.download_app_md5 = download_app_md5; }
    public int getDownload_file_size() { return download_file_size; }
    public void setDownload_file_size(int download_file_size) { this.download_file_size = download_file_size; }
    public String getDownload_app_bundle() { return download_app_bundle; }
    public void setDownload_app_bundle(String download_app_bundle) { this.download_app_bundle = download_app_bundle; }
    public String getDownload_app_ver() { return download_app_ver; }
    public void setDownload_app_ver(String download_app_ver) { this.download_app_ver = download_app_ver; }
    public String getTarget_url() { return target_url; }
    public void setTarget_url(String target_url) { this.target_url = target_url; }
    public String getDeeplink_url() { return deeplink_url; }
    public void setDeeplink_url(String deeplink_url) { this.deeplink_url = deeplink_url; }
    public String getTemplate_url() { return template_url; }
    public void setTemplate_url(String template_url) { this.template_url = template_url; }
    public String getApp_store_link() { return app_store_link; }
    public void setApp_store_link(String app_store_link) { this.app_store_link = app_store_link; }
    public String getApp_store_link_pro() { return app_store_link_pro; }
    public void setApp_store_link_pro(String app_store_link_pro) { this.app_store_link_pro = app_store_link_pro; }
    public int getDirect_template_id() { return direct_template_id; }
    public void setDirect_template_id(int direct_template_id) { this.direct_template_id = direct_template_id; }
    public List<String> getImp_trackers() { return imp_trackers; }
    public void setImp_trackers(List<String> imp_trackers) { this.imp_trackers = imp_trackers; }
    public List<String> getClick_trackers() { return click_trackers; }
    public void setClick_trackers(List<String> click_trackers) { this.click_trackers = click_trackers; }
    public List<String> getVideo_start_trackers() { return video_start_trackers; }
    public void setVideo_start_trackers(List<String> video_start_trackers) { this.video_start_trackers = video_start_trackers; }
    public List<String> getVideo_pause_trackers() { return video_pause_trackers; }
    public void setVideo_pause_trackers(List<String> video_pause_trackers) { this.video_pause_trackers = video_pause_trackers; }
    public List<String> getVideo_end_trackers() { return video_end_trackers; }
    public void setVideo_end_trackers(List<String> video_end_trackers) { this.video_end_trackers = video_end_trackers; }
    public List<String> getVideo_continue_playing_trackers() { return video_continue_playing_trackers; }
    public void setVideo_continue_playing_trackers(List<String> video_continue_playing_trackers) { this.video_continue_playing_trackers = video_continue_playing_trackers; }
    public List<String> getVideo_full_screen_trackers() { return video_full_screen_trackers; }
    public void setVideo_full_screen_trackers(List<String> video_full_screen_trackers) { this.video_full_screen_trackers = video_full_screen_trackers; }
    public List<String> getVideo_replay_trackers() { return video_replay_trackers; }
    public void setVideo_replay_trackers(List<String> video_replay_trackers) { this.video_replay_trackers = video_replay_trackers; }
    public List<String> getDownload_start_trackers() { return download_start_trackers; }
    public void setDownload_start_trackers(List<String> download_start_trackers) { this.download_start_trackers = download_start_trackers; }
    public List<String> getDownload_end_trackers() { return download_end_trackers; }
    public void setDownload_end_trackers(List<String> download_end_trackers) { this.download_end_trackers = download_end_trackers; }
    public List<ZKVideoTickBean> getVideo_tick_trackers() { return video_tick_trackers; }
    public void setVideo_tick_trackers(List<ZKVideoTickBean> video_tick_trackers) { this.video_tick_trackers = video_tick_trackers; }
    public ZKCommonBean getZkCommonBean() { return zkCommonBean; }
    public void setZkCommonBean(ZKCommonBean zkCommonBean) { this.zkCommonBean = zkCommonBean; }
    /**
     * The feed-group material keeps the name zkInformationGBean in both accessors, though its type
     * is ZKFeedGroupBean.
     */
    public ZKFeedGroupBean getZkInformationGBean() { return zkInformationGBean; }
    public void setZkInformationGBean(ZKFeedGroupBean zkInformationGBean) { this.zkInformationGBean = zkInformationGBean; }
    public ZKRewardBean getZkRewardBean() { return zkRewardBean; }
    public void setZkRewardBean(ZKRewardBean zkRewardBean) { this.zkRewardBean = zkRewardBean; }
    public ZKBannerIconBean getZkBannerIconBean() { return zkBannerIconBean; }
    public void setZkBannerIconBean(ZKBannerIconBean zkBannerIconBean) { this.zkBannerIconBean = zkBannerIconBean; }
    public ZKBannerBean getZkBannerBean() { return zkBannerBean; }
    public void setZkBannerBean(ZKBannerBean zkBannerBean) { this.zkBannerBean = zkBannerBean; }
    public ZKSplashBean getZkSplashBean() { return zkSplashBean; }
    public void setZkSplashBean(ZKSplashBean zkSplashBean) { this.zkSplashBean = zkSplashBean; }
    /**
     * The video splash material is the one slot named in snake_case, matching its field
     * open_screen_video.
     */
    public ZKSplashVideoBean getOpen_screen_video() { return open_screen_video; }
    public void setOpen_screen_video(ZKSplashVideoBean open_screen_video) { this.open_screen_video = open_screen_video; }
}
