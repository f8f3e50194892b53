/*
 * List response of thread summaries, one DataBean per thread. ForumHomeOtherFragment shows these
 * rows and opens a thread's details by its tid.
 */
package com.tortatix.a9vg.forum.beans;

import com.tortatix.a9vg.common.beans.BaseBean;

import java.util.List;

public class ForumPlateDetailsListBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public String fid;
        public String f_name;
        public String tid;
        public String subject;
        public String author;
        public String last_poster;
        public int replies;
        /**
         * post_date and last_post are long here, unlike the int fields of ForumDetailsBean.
         */
        public long post_date;
        public long last_post;
        public int has_video;
        public String image_url;
        public int views;
        public int is_recommend;
        public int author_id;
    }
}
