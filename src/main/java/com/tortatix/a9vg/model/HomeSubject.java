/*
 * Holds one page of a forum's subject list from the server: the subjects, the sub_forum list, the
 * sup_forum value, the forum id and name, and current and total page numbers, each mapped by Gson
 * from its JSON key.
 */
package com.tortatix.a9vg.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p/>
 * 工具bean 描述话题列表
 */

public class HomeSubject {
    @SerializedName("subject_list")
    List<Subject> subject_list;
    @SerializedName("sub_forum")
    List<Forum> sub_forum;
    @SerializedName("current_page")
    String current_page;
    /**
     * The JSON key total_page is read into totle_page and returned by getTotalPage.
     */
    @SerializedName("total_page")
    String totle_page;
    @SerializedName("fid")
    String fid;
    @SerializedName("forum_name")
    String forum_name;
    @SerializedName("sup_forum")
    String sup_forum;

    public List<Forum> getSubForum() {
        return sub_forum;
    }

    public String getSup_forum() {
        return sup_forum;
    }
    
    public List<Subject> getSubjectList() {
        return subject_list;
    }

    public String getCurrentPage() {
        return current_page;
    }

    public String getFid() {
        return fid;
    }

    public String getForumName() {
        return forum_name;
    }

    public String getTotalPage() {
        return totle_page;
    }

    @Override
    public String toString() {
        // Builds a one-line summary; fid 12, name News, page 2 of 5 gives "fid:12  forumName:News
        // currentPage:2 totlePage:5", and a missing field prints as null.
        return "fid:" + getFid() + "  forumName:" + getForumName() + "  currentPage:" + getCurrentPage() + " totlePage:" + getTotalPage();
    }


}
