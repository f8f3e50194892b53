/*
 * Serializable response with a code, a message and a single post shaped like ForumDetailsBean's
 * posts.
 */
package com.tortatix.a9vg.forum.beans;

import com.tortatix.a9vg.common.beans.BaseBean;

import java.io.Serializable;

public class ForumCommentBean extends BaseBean implements Serializable {


    public int code;
    public String msg;
    public ForumDetailsBean.DataBean.PostsBean data;
}
