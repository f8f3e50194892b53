/*
 * Wraps one score record, reusing GameDetailsBean's ScoresBean type, together with a status code
 * and message.
 */
package com.tortatix.a9vg.game.beans;

import com.tortatix.a9vg.common.beans.BaseBean;

public class GameDetailsCommentBean extends BaseBean
{

    public GameDetailsBean.DataBean.ScoresBean data;

    public int code;

    public String msg;

}
