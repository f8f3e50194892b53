/*
 * Holds the detail of one news article with a status code and message. The data object has the
 * article text, the host for its content images, source, publish time, comment count, and
 * collection and like flags. It also has an author, share info, a list of related games and a list
 * of related news. Games carry names, score, release date, category, language, features, covers,
 * platforms and genres, and each platform and genre has its own id and NamesBean.
 */
package com.tortatix.a9vg.news.beans;

import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.beans.ImageBean;
import com.tortatix.a9vg.common.beans.NamesBean;

import java.util.List;

public class NewsDetailsBean extends BaseBean {

    public int code;
    public String msg;
    public DataBean data;


    public static class DataBean {
        public String news_id;
        public String title;
        public String content;
        public String content_image_host;
        public String source;
        /**
         * An int time, unlike the long date in NewsBean.
         */
        public int publish_date;
        public int comment_count;
        /**
         * Held as ints rather than booleans, like the other flag fields in these beans.
         */
        public int is_collection;
        public int is_liked;
        public ImageBean images;

        public AuthorBean author;
        public ShareBean share;
        public List<GamesBean> games;
        public List<NewsBean> news;

        /**
         * The author has only an id, a name and an avatar held as an ImageBean.
         */
        public static class AuthorBean {
            public String author_id;
            public String name;
            public ImageBean avatar;

        }

        /**
         * Share info keeps the image as a separate path and host rather than as an ImageBean.
         */
        public static class ShareBean {
            public String title;
            public String content;
            public String url;
            public String img_path;
            public String img_host;
        }

        public static class GamesBean {
            public String game_id;
            public NamesBean names;
            /**
             * A double, so fractional scores are kept.
             */
            public double score;
            public String first_release_date;
            public String category;
            public String language;
            public List<String> features;
            public ImageBean covers;
            public List<PlatFormsBean> platforms;
            public List<GenresBean> genres;

            /**
             * Platforms and genres have the same shape, an id plus a NamesBean.
             */
            public static class PlatFormsBean {
                public String platforms_id;
                public NamesBean names;
            }

            public static class GenresBean {
                public String genres_id;
                public NamesBean names;
            }
        }

        /**
         * Related news matches the fields of a NewListBean feed entry but has no nested items or
         * flowInfo.
         */
        public static class NewsBean {
            public String news_id;
            public String title;
            public String type;
            public int comment;
            public long date;
            public String source;
            public ImageBean pic;
            public int _display;
            public int _type;
            public String url;
            public List<String> tags;
        }
    }
}
