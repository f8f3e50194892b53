/*
 * Response for the publish list. A single DataBean type carries game fields such as score, game_id
 * and game_names beside post fields such as subject and replies.
 */
package com.tortatix.a9vg.mine.beans;

import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.beans.ImageBean;
import com.tortatix.a9vg.common.beans.NamesBean;
import com.tortatix.a9vg.common.beans.UserInfoBean;

import java.util.List;

//我的发布列表
public class MyPublishListBean extends BaseBean {


    public List<DataBean> data;

    public static class DataBean {
        public String tid;
        public String content;
        public String subject;
        public ImageBean image;
        public int is_recommend;
        public long last_post;
        /**
         * created_at is a long here, unlike the String in MyCollectionListBean.
         */
        public long created_at;
        public int replies;
        public int comment_total;
        public String last_poster;
        public int ups;
        public int reports;
        public String site;
        public String base_id;
        public int is_up;
        /**
         * image and images are separate ImageBean fields, and either may be null.
         */
        public ImageBean images;
        public UserInfoBean userinfo;
        public String id;
        public String uid;
        public String come_from;
        public int collection_total;
        public int game_list_id;
        public int game_total;
        public String page_id;
        public String page_type;
        public int is_played;
        public String title;
        public String u_id;
        public int views;
        public String author;
        public float score;
        public int is_favorite;
        public int fabulous_total;
        /**
         * parent is an Object, so its shape must be checked before use.
         */
        public Object parent;
        public String user_id;
        public NamesBean game_names;
        public String game_id;
        public String fid;
        public int author_id;
        public long post_date;
    }
}
