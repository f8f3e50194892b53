/*
 * Response for the follow and fan lists. Each entry pairs the user's ids and totals of fans,
 * follows and articles with a nested UserInfoBean.
 */
package com.tortatix.a9vg.mine.beans;

import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.beans.UserInfoBean;

import java.util.List;

//我的关注和粉丝列表
public class MyAttentionOrFanListBean extends BaseBean {


    public List<DataBean> data;

    public static class DataBean {
        public String fan_id;
        public int total_fans;
        public int total_follow;
        public int total_article;
        public String user_id;

        public UserInfoBean userinfo;

    }
}
