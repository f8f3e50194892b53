/*
 * Holds the parsed response of a game search: a code and message, then a data block with a total
 * and a list of game results. Each result carries names, a cover image, score, category, release
 * date, language and feature strings. It also holds nested lists of platforms and genres, each
 * pairing a NamesBean with an id.
 */
package com.tortatix.a9vg.search.beans;

import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.beans.ImageBean;
import com.tortatix.a9vg.common.beans.NamesBean;

import java.util.List;

public class SearchGameBean extends BaseBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int total;
        public List<ResultBean> result;

        public static class ResultBean {

            public String language;
            public int first_release_date;
            public String game_id;
            public NamesBean names;
            public float score;
            public String category;
            public ImageBean covers;
            public List<PlatformsBean> platforms;
            public List<GenresBean> genres;
            public List<String> features;

            public static class PlatformsBean {

                public NamesBean names;
                public String platforms_id;
            }

            public static class GenresBean {

                public NamesBean names;
                public int genres_id;
            }
        }
    }
}
