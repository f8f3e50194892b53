/*
 * Holds a page of games for a library listing, each with release date, ID, names, score, category,
 * language, cover and features. The platforms and genres of each game are both typed as the common
 * GenresBean.
 */
package com.tortatix.a9vg.game.beans;

import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.beans.GenresBean;
import com.tortatix.a9vg.common.beans.ImageBean;
import com.tortatix.a9vg.common.beans.NamesBean;

import java.util.List;

public class GameLibraryListBean extends BaseBean
{

    public List<DataBean> data;

    public static class DataBean
    {

        public long first_release_date;

        public String game_id;

        public NamesBean names;

        public float score;

        public String category;

        public String language;

        public ImageBean covers;

        public List<String> features;

        public List<GenresBean> platforms;

        public List<GenresBean> genres;
    }
}
