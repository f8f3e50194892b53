/*
 * Holds a list of news items for a game, each with a title, genre, cover image, nid, update time,
 * comment count and tags. Unlike GameDetailsBean.NewsBean, nid here is an int.
 */
package com.tortatix.a9vg.game.beans;

import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.beans.ImageBean;

import java.util.List;

public class GameDetailsNewsListBean extends BaseBean
{

    public List<DataBean> data;

    public static class DataBean
    {

        public String article_genre;

        public ImageBean img_location;

        public String title;

        public int nid;

        public long update_time;

        public int comment_count;

        public List<String> tags;
    }
}
