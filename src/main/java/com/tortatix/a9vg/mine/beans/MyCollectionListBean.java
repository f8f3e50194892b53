/*
 * Response for the collection list: a list of DataBean entries with public fields and no logic of
 * their own.
 */
package com.tortatix.a9vg.mine.beans;

import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.beans.ImageBean;
import com.tortatix.a9vg.common.beans.UserInfoBean;

import java.util.List;

//我的收藏列表
public class MyCollectionListBean extends BaseBean {


    public List<DataBean> data;

    public static class DataBean {
        /**
         * created_at is a String here, whereas the comment and publish beans hold it as a long, so
         * time formatting cannot treat them alike.
         */
        public String created_at;
        public int date;
        public int is_recommend;
        public int comment_total;
        public int replies;
        public int views;
        public int game_total;
        public long last_post;
        public int comment;
        public long post_date;
        public int _display;
        public String type;
        public String subject;
        /**
         * image and pic are separate ImageBean fields, so either may be null independently.
         */
        public ImageBean image;
        public int _type;
        public String title;
        public String uid;
        public int game_list_id;
        public String source;
        public String last_poster;
        public int collection_total;
        public String url;
        public String tid;
        public String author;
        public ImageBean pic;
        public String author_id;
        public UserInfoBean userinfo;
        public String fid;
        public List<String> tags;
        public String id;
        public String content;
        public String news_id;

    }
}
