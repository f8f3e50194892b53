package com.tortatix.a9vg.common.beans;

import java.io.Serializable;

/**
 * A user's profile as the server sends it. qq, weixin and weibo are 0 when that account is not
 * bound; register is the registration time in seconds or milliseconds.
 */
public class UserInfoBean implements Serializable {
    public String user_id;
    public String nickname;
    public String signature;
    public ImageBean avatar;
    public int level;
    public long register;
    public RegionBean region;
    public String mobile;
    public String email;
    public int qq;
    public int weixin;
    public int weibo;
    public int is_sign;
    public int is_fans;
    public int total_collection;
    public int total_follow;
    public int total_fans;
    public int total_message;
    public int total_played;

    public static class RegionBean implements Serializable {
        public String country;
        public String province;
        public String city;
    }
}
