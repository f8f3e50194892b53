/*
 * Holds a comment list with a status code and message. Each top-level comment has an author,
 * mentioned users, child comments, images and a parent. Every nested type implements Serializable,
 * so a whole DataBean with its author, children and images can pass through Java serialization
 * together. SendCommentBean reuses DataBean for a single comment, and CommentHotBean reuses
 * ImagesBean.
 */
package com.tortatix.a9vg.news.beans;

import com.tortatix.a9vg.common.beans.BaseBean;

import java.io.Serializable;
import java.util.List;

public class CommentListBean extends BaseBean implements Serializable {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean extends BaseBean implements Serializable {
        public String id;
        public String come_from;
        public String content;
        public int reports;
        public int ups;
        public int is_up;
        public String created_at;
        /**
         * A String here, while ChildrenBean holds base_id as an int.
         */
        public String base_id;
        public String user_id;
        public AuthorBean author;
        public List<CallUserBean> call_user;
        public List<ChildrenBean> children;
        public List<ImagesBean> images;
        public Parent parent;

        /**
         * Each nested class must stay Serializable, because serializing a DataBean also walks
         * every object it references.
         */
        public static class AuthorBean implements Serializable {
            public String id;
            public DetailBean detail;
            public String register_at;

            public static class DetailBean implements Serializable {
                /**
                 * The avatar type is nested inside DetailBean, but the region type is declared one
                 * level up in AuthorBean and resolves from there.
                 */
                public AvatarBean avatar;
                public String nickname;
                public Object signature;
                public RegionBean region;

                public static class AvatarBean implements Serializable {
                    public String img_host;
                    public String img_path;
                }
            }

            public static class RegionBean implements Serializable {
                public String country;
                public String province;
                public String city;
            }
        }

        /**
         * A child comment carries its own images but no author, mentioned users or further
         * children.
         */
        public static class ChildrenBean extends BaseBean implements Serializable {
            public String id;
            public String page_id;
            public String come_from;
            public String content;
            public int reports;
            public int ups;
            public int is_up;
            /**
             * Held as an int, unlike the long timestamp in CommentHotBean.
             */
            public int created_timestamp;
            public String created_at;
            public int base_id;
            public String user_id;
            public String page_type;
            public String site;
            public List<ImagesBean> images;
        }

        public static class ImagesBean implements Serializable {
            public String img_path;
            public String img_type;
            public int img_size;
            public int img_width;
            public int img_height;
            public String img_format;
            public String checksum;
            public String img_src;
            public String img_thumb;
        }

        public static class CallUserBean implements Serializable {
            public String id;
            public String name;
        }

        /**
         * The parent keeps only id, content, source, mentioned users and the user id under this
         * spelling.
         */
        public static class Parent implements Serializable {
            public String id;
            public String content;
            public String come_from;
            public List<CallUserBean> call_user;
            public String useer_id;
        }
    }
}
