/*
 * Holds the result of sending a comment as a status code, a message and one comment entry, in the
 * same DataBean shape that CommentListBean uses for its list.
 */
package com.tortatix.a9vg.news.beans;

import com.tortatix.a9vg.common.beans.BaseBean;

import java.io.Serializable;

public class SendCommentBean extends BaseBean implements Serializable {

    public int code;
    public CommentListBean.DataBean data;
    public String msg;
}
