/*
 * Holds one page of the user's posts from the server: subject_list and reply_list, both as Subject
 * items, plus current and total page numbers as strings.
 */
package com.tortatix.a9vg.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p/>
 *  '我的帖子'列表实体
 */

public class MyPostListBean {
    @SerializedName("subject_list")
    public List<Subject> subject_list;
    @SerializedName("current_page")
    public String current_page;
    @SerializedName("total_page")
    public String total_page;
    /**
     * Either list stays null when its key is absent from the response.
     */
    @SerializedName("reply_list")
    public List<Subject> reply_list;

    
    public List<Subject> getReply_list() {
        return reply_list;
    }

    public List<Subject> getSubject_list() {
        return subject_list;
    }

    public String getCurrent_page() {
        return current_page;
    }

    public String getTotal_page() {
        return total_page;
    }
}
