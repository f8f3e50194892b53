/*
 * Models the detail response of one game list: a status code, a message and a DataBean with title,
 * text, counts, is_collection and is_liked flags, the author profile, a share card and the games
 * in it. The games field uses NewsDetailsBean's game type rather than the GamesBean declared in
 * this file. Inside GamesBean, the simple name NamesBean means its own nested class.
 */
package com.tortatix.a9vg.game.beans;

import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.news.beans.NewsDetailsBean;

import java.util.List;

public class GameListDetailsBean extends BaseBean
{

    public int code;

    public String msg;

    public DataBean data;

    public static class DataBean
    {

        public ShareBean share;

        public String title;

        public String content;

        public String uid;

        public String id;

        public int game_total;

        public int collection_total;

        public int is_collection;

        public long created_at;

        public int is_liked;

        public int comment_total;

        public UserinfoBean userinfo;

        /**
         * Changing the shape of these games means changing NewsDetailsBean.DataBean.GamesBean,
         * since that type is what this list holds, not the nested GamesBean below.
         */
        public List<NewsDetailsBean.DataBean.GamesBean> games;

        public static class ShareBean
        {

            public String img_path;

            public String img_host;

            public String title;

            public String content;

            public String url;
        }

        public static class UserinfoBean
        {

            public RegionBean region;

            public String signature;

            public int register;

            /**
             * user_id is a String here, unlike the int user_id in the comment beans.
             */
            public String user_id;

            public AvatarBean avatar;

            public int level;

            public int is_fans;

            public String nickname;

            public static class RegionBean
            {

                public String country;

                public String province;

                public String city;
            }

            public static class AvatarBean
            {

                public String img_path;

                public String img_host;
            }
        }

        public static class GamesBean
        {

            /**
             * first_release_date is a String in this type, while the other game beans use long.
             */
            public String first_release_date;

            public String game_id;

            public double score;

            public NamesBean names;

            public CoverBean cover;

            public List<ThemesBean> themes;

            public List<PlatFormsBean> platforms;

            public List<GenresBean> genres;

            public static class NamesBean
            {

                public String zh;

                public String en;
            }

            public static class CoverBean
            {

                public String img_path;

                public String img_host;
            }

            public static class ThemesBean
            {

                public String themes_id;

                public NamesBean names;
            }

            public static class PlatFormsBean
            {

                /**
                 * Fully qualified because the plain name NamesBean here would resolve to
                 * GamesBean.NamesBean. Themes and genres use that nested type instead.
                 */
                public com.tortatix.a9vg.common.beans.NamesBean names;

                public String platforms_id;

            }

            public static class GenresBean
            {

                public String genres_id;

                public NamesBean names;
            }
        }
    }
}
