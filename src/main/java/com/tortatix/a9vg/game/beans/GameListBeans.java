/*
 * Holds a list of game list summaries, each with numeric IDs, a title and text, and comment,
 * collection and game counts. Each also carries a creation time, a cover image, and its author as
 * the common UserInfoBean under the key user_info.
 */
package com.tortatix.a9vg.game.beans;

import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.beans.ImageBean;
import com.tortatix.a9vg.common.beans.UserInfoBean;

import java.util.List;

public class GameListBeans extends BaseBean
{

    public List<DataBean> data;

    public static class DataBean
    {

        public int id;

        public int comment_total;

        public int collection_total;

        public String content;

        public String title;

        public int uid;

        public int created_at;

        public int score_id;

        public int game_list_id;

        public int game_total;

        public UserInfoBean user_info;

        public ImageBean image;

    }
}
