/*
 * Carries one page of the favorite-forum list from the server: the forums under category_list plus
 * current and total page numbers, which arrive as strings.
 */
package com.tortatix.a9vg.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p/>
 * 常用论坛列表 工具bean
 */

public class FavoriteForumListBean {
    @SerializedName("category_list")
    public List<Forum> category_list;
    @SerializedName("current_page")
    public String current_page;
    @SerializedName("total_page")
    public String total_page;

    public List<Forum> getCategory_list() {
        return category_list;
    }

    public String getCurrent_page() {
        return current_page;
    }

    public String getTotal_page() {
        return total_page;
    }

}
