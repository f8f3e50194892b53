/*
 * Models the full game detail response: a status code, a message and one DataBean with names,
 * descriptions, languages, a cover, an overall score, and lists of scores, related games, news,
 * developers, themes, platforms and categories. Every type declared here implements Serializable.
 * The whole object graph can pass through Java serialization only if the common NamesBean and
 * ImageBean it points to are serializable too. A new nested type added without Serializable would
 * make serialization fail at runtime.
 */
package com.tortatix.a9vg.game.beans;

import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.beans.ImageBean;
import com.tortatix.a9vg.common.beans.NamesBean;

import java.io.Serializable;
import java.util.List;

public class GameDetailsBean extends BaseBean implements Serializable
{

    public DataBean data;

    public int code;

    public String msg;

    public static class DataBean implements Serializable
    {

        public String a9_bbs;

        /**
         * Storyline, summary and system requirements each come as a pair of fields, one suffixed
         * _html and one _text.
         */
        public String storyline_html;

        public String audio_lang;

        public String summary_html;

        public String summary_text;

        public String size;

        public String a9_comments;

        public int first_release_date;

        public String game_id;

        public String storyline_text;

        public String interface_lang;

        public double score;

        public String redirect_id;

        public String subtitle_lang;

        public CoversBean covers;

        public List<ScoresBean> scores;

        public String system_requirements_html;

        public String system_requirements_text;

        public NamesBean names;

        public List<GamesBean> games;

        /**
         * hotNews and lastNews share the NewsBean type declared below.
         */
        public List<NewsBean> hotNews;

        public List<DeveLopersBean> developers;

        public List<NewsBean> lastNews;

        public List<ThemesBean> themes;

        public List<PlatformsBean> platforms;

        public List<CategoryBean> category;

        public List<String> features;

        /**
         * One user's score entry with its review text, like and comment counts, share card and
         * author profile. GameCommentResutBean and GameDetailsCommentBean reuse this type as their
         * data.
         */
        public static class ScoresBean implements Serializable
        {

            public int comment_total;

            public int fabulous_total;

            public int u_id;

            public int is_liked;

            public int created_at;

            public float score_avg;

            public String content;

            public float score;

            public ShareBean share;

            public int is_played;

            public String score_id;

            public UserinfoBean userinfo;

            public static class ShareBean implements Serializable
            {

                public String img_path;

                public String img_host;

                public String title;

                public String content;

                public String url;
            }

            public static class UserinfoBean implements Serializable
            {

                public RegionBean region;

                public String signature;

                public int register;

                public int user_id;

                public AvatarBean avatar;

                public int level;

                public int is_fans;

                public String nickname;

                /**
                 * Region parts are typed Object rather than String, so the stored value keeps
                 * whatever type it had. Java serialization of this bean then succeeds only if
                 * those runtime values are Serializable too.
                 */
                public static class RegionBean implements Serializable
                {

                    public Object country;

                    public Object province;

                    public Object city;
                }

                public static class AvatarBean implements Serializable
                {

                    public String img_path;

                    public String img_host;
                }
            }
        }

        public static class CoversBean implements Serializable
        {

            public String img_path;

            public String img_host;
        }

        public static class CategoryBean implements Serializable
        {

            public String category_id;

            public NamesBean names;
        }

        /**
         * Related games use the common ImageBean for their cover, while the game's own cover uses
         * CoversBean above.
         */
        public static class GamesBean implements Serializable
        {

            public String game_id;

            public NamesBean names;

            public ImageBean covers;
        }

        public static class DeveLopersBean implements Serializable
        {

            public int developers_id;

            public NamesBean names;
        }

        public static class NewsBean implements Serializable
        {

            public String article_genre;

            public int comment_count;

            public ImageBean img_location;

            public String nid;

            public List<String> tags;

            public String title;

            public long update_time;
        }

        public static class PlatformsBean implements Serializable
        {

            public String platforms_id;

            public NamesBean names;
        }

        public static class ThemesBean implements Serializable
        {

            public String themes_id;

            public NamesBean names;
        }
    }
}
