/*
 * Models the game home page response as one DataBean made of lists: sale periods, two game lists,
 * recent scores and curated game lists, plus an ad object the app attaches itself. GameFragment
 * receives this DataBean and hands it to its list adapter. GameForwardMostBean, GamePlayMostBean
 * and ListBean declare the same fields but are separate types, so one cannot be passed where
 * another is expected.
 */
package com.tortatix.a9vg.game.beans;

import com.obvadex.b.InforMationInfos;
import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.beans.GenresBean;
import com.tortatix.a9vg.common.beans.ImageBean;
import com.tortatix.a9vg.common.beans.NamesBean;
import com.tortatix.a9vg.common.beans.UserInfoBean;

import java.util.List;

public class GameHomeBean extends BaseBean
{


    public DataBean data;

    public static class DataBean
    {


        /**
         * Camel-case name, unlike the snake_case keys beside it. Set by the app (the info-flow
         * ad), not read from the answer.
         */
        public transient InforMationInfos inforMationInfos;

        /**
         * Each sale entry is a time window given by start_time and end_time, together with the
         * games listed in it.
         */
        public List<SaleListBean> sale_list;

        public List<GameForwardMostBean> game_forward_most;

        public List<ScoreListBean> score_list;

        public List<GamePlayMostBean> game_play_most;

        public List<GameListBean> game_list;


        /**
         * A user's score of one game, with the author as the common UserInfoBean. Here created_at
         * is a long, while the other score types in this package use int.
         */
        public static class ScoreListBean
        {

            public int comment_total;

            public String content;

            public long created_at;

            public int fabulous_total;

            public long g_id;

            public int is_played;

            public NamesBean names;

            public float score;

            public String score_id;

            public String uid;

            public UserInfoBean userinfo;
        }

        /**
         * A game list summary with a title, text, cover image and creation time.
         */
        public static class GameListBean
        {

            public long created_at;

            public String game_list_id;

            public String content;

            public ImageBean image;

            public String title;


        }

        public static class SaleListBean
        {

            public long end_time;

            public long start_time;

            public List<ListBean> list;
        }

        public static class GameForwardMostBean
        {

            public String game_id;

            public long first_release_date;

            public NamesBean names;

            public float score;

            public String category;

            public String language;

            public ImageBean covers;

            public List<String> features;

            /**
             * Platforms and genres both reuse the common GenresBean type.
             */
            public List<GenresBean> platforms;

            public List<GenresBean> genres;
        }

        public static class GamePlayMostBean
        {

            public String game_id;

            public long first_release_date;

            public NamesBean names;

            public float score;

            public String category;

            public String language;

            public ImageBean covers;

            public List<String> features;

            public List<GenresBean> platforms;

            public List<GenresBean> genres;
        }

        public static class ListBean
        {

            public String game_id;

            public long first_release_date;

            public NamesBean names;

            public float score;

            public String category;

            public String language;

            public ImageBean covers;

            public List<GenresBean> genres;

            public List<GenresBean> platforms;

            public List<String> features;

        }


    }
}
