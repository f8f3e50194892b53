/*
 * Holds a list of game reviews, each with counts, a score, like and played flags as ints, the
 * game's ID and names, the text, a score ID and the author as the common UserInfoBean.
 */
package com.tortatix.a9vg.game.beans;

import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.beans.NamesBean;
import com.tortatix.a9vg.common.beans.UserInfoBean;

import java.util.List;

public class GameReviewLIstBean extends BaseBean
{

    public List<DataBean> data;


    public static class DataBean
    {

        public int comment_total;

        public int created_at;

        public int fabulous_total;

        public int is_liked;

        public int is_played;

        public float score;

        public long g_id;

        public NamesBean names;

        public String content;

        public String uid;

        public String score_id;

        public UserInfoBean userinfo;


    }
}
