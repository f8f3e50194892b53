/*
 * Response for another user's comment list. OtherUserInfoCommentListAdapter reads page_type,
 * title, content, created_at and ups from each DataBean.
 */
package com.tortatix.a9vg.mine.beans;

import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.beans.ImageBean;

import java.util.List;

/**
 * 其他用户评论列表
 */
public class UserInfoCommentListBean extends BaseBean {


    public List<DataBean> data;

    public static class DataBean {

        public String base_id;
        public String site;
        public String id;
        public String page_id;
        public String user_id;
        public int reports;
        public String content;
        public long created_at;
        public String come_from;
        public int is_up;
        public int ups;
        /**
         * The adapter tags titles only for "article", "review" and "gamelist"; other values get no
         * tag.
         */
        public String page_type;
        public String title;
        public ParentBean parent;
        public ImageBean images;
    }

    public static class ParentBean {

        public String come_from;
        /**
         * call_user is an Object, so readers must check its type before casting.
         */
        public Object call_user;
        public String id;
        public String user_id;
        public String content;
    }
}
