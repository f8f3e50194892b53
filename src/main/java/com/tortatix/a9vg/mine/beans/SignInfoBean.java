/*
 * Sign-in response. data holds the experience value, total days and the is_sign flag, plus a
 * nested GameBean with names, covers, score, genres and platforms.
 */
package com.tortatix.a9vg.mine.beans;

import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.beans.GenresBean;
import com.tortatix.a9vg.common.beans.ImageBean;
import com.tortatix.a9vg.common.beans.NamesBean;

import java.util.List;

/**
 * 签到数据
 */
public class SignInfoBean extends BaseBean {


    public DataBean data;

    public static class DataBean {

        public GameBean game;
        public int experience;
        public int total_day;
        public int is_sign;

        public static class GameBean {

            public String game_id;
            public NamesBean names;
            public ImageBean covers;
            public String category;
            /**
             * first_release_date is an int, unlike the long timestamps in other beans.
             */
            public int first_release_date;
            public float score;
            public String language;
            public List<GenresBean> genres;
            /**
             * platforms reuses GenresBean, so genres and platforms share one element type.
             */
            public List<GenresBean> platforms;
            public List<String> features;

        }
    }
}
