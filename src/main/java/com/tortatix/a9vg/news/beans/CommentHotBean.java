/*
 * Holds a list of hot comments with a status code and message. Each entry carries its text, vote
 * and report counts, creation time, an author with avatar and region, a list of mentioned users,
 * attached images and a parent entry. The parent has its own content and its own mentioned users.
 */
package com.tortatix.a9vg.news.beans;

import com.tortatix.a9vg.common.beans.BaseBean;

import java.util.List;

public class CommentHotBean extends BaseBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String page_id;
        public String come_from;
        /**
         * The parent carries only id, source, content, user id and mentioned users, with no votes,
         * time or images.
         */
        public Parent parent;
        public String content;
        public int reports;
        public int ups;
        public int is_up;
        /**
         * A long here, while CommentListBean's ChildrenBean keeps its created_timestamp as an int.
         */
        public long created_timestamp;
        public String created_at;
        public int base_id;
        public String user_id;
        public String page_type;
        public String site;
        public AuthorBean author;
        public List<CallUserBean> call_user;
        /**
         * Reuses the image type from CommentListBean, so hot comments and listed comments share
         * one image layout.
         */
        public List<CommentListBean.DataBean.ImagesBean> images;

        public static class AuthorBean {
            public String id;
            public DetailBean detail;
            public String register_at;

            public static class DetailBean {
                public AvatarBean avatar;
                public String nickname;
                /**
                 * Declared as Object, so the signature value is kept without a fixed type.
                 */
                public Object signature;
                public RegionBean region;

                public static class AvatarBean {
                    public String img_path;
                    public String img_host;
                }

                public static class RegionBean {
                    public String country;
                    public String province;
                    public String city;
                }
            }
        }

        public static class Parent {
            public String id;
            public String come_from;

            public List<CallUserBean> call_user;
            public String content;
            /**
             * Read as named; the parent's user id lives under this exact spelling.
             */
            public String useer_id;

        }

        public static class CallUserBean {
            public String id;
            public String name;
        }
    }
}
