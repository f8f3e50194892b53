/*
 * Describes one game review response: a status code and message plus a single review record with
 * its counts, score, author profile, share card and text. The author profile nests its own region
 * and avatar types.
 */
package com.tortatix.a9vg.game.beans;

import com.tortatix.a9vg.common.beans.BaseBean;

public class GameCommentDetailsBean extends BaseBean
{


    public int code;

    public String msg;

    public DataBean data;

    public static class DataBean
    {

        public int comment_total;

        /**
         * The common NamesBean is not imported, so this name resolves to the NamesBean declared at
         * the end of DataBean, with zh and en strings.
         */
        public NamesBean names;

        public int fabulous_total;

        public int uid;

        /**
         * is_liked and is_played are ints, not booleans, so they are read as numbers.
         */
        public int is_liked;

        public int created_at;

        public int is_played;

        public int score;

        public ShareBean share;

        public UserinfoBean userinfo;

        public String content;

        public long g_id;

        public String id;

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

            public int user_id;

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

        public static class NamesBean
        {

            public String zh;

            public String en;
        }
    }
}
