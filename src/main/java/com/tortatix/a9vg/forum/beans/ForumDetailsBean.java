/*
 * Maps a thread-detail response. Code and message wrap a DataBean holding the thread's counters,
 * author, subject, share info and its posts. Each post carries its author as a UserBean. Every
 * nested class is Serializable, so the whole object tree can be serialized. ForumCommentBean
 * reuses PostsBean for a single post.
 */
package com.tortatix.a9vg.forum.beans;

import com.tortatix.a9vg.common.beans.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * func:帖子详情
 */

public class ForumDetailsBean extends BaseBean implements Serializable {


    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean implements Serializable {


        public String author;
        public int author_id;
        public String fid;
        public int is_favorite;
        public int is_recommend;
        /**
         * last_post and post_date are held as int here, while ForumPlateDetailsListBean holds the
         * same names as long.
         */
        public int last_post;
        public String last_poster;
        public int replies;
        public ShareBean share;
        public String subject;
        public String tid;
        public int views;
        public int post_date;
        /**
         * Each element is one post of the thread, with its content, ids, timestamp and author.
         */
        public List<PostsBean> posts;

        public static class PostsBean implements Serializable {


            /**
             * Declared with a wildcard element type, so code reading attachs gets plain Object
             * elements and must cast them.
             */
            public List<?> attachs;
            public String content;
            public String from_client;
            public boolean is_app;
            public String pid;
            public int post_date;
            public String tid;
            public UserBean user;
            public String fid;

            public static class UserBean implements Serializable {


                public String avatar;
                /**
                 * email, phone_num and qq are declared int, not String.
                 */
                public int email;
                public String group;
                public int is_binding;
                public int is_password_empty;
                public String name;
                public int phone_num;
                public int points;
                public int posts;

                public String psn_id;
                public String psn_server;
                public String psn_server_img;
                public String psn_vip;

                public int qq;
                public int regdate;
                public int relation;
                public String sex;
                public String uid;
            }
        }

        /**
         * The share image is split into img_host and img_path, the same split the plate icon URL
         * is built from.
         */
        public static class ShareBean implements Serializable {


            public String title;

            public String content;
            public String img_host;
            public String img_path;
            public String url;
        }
    }
}
