/*
 * Holds one forum category parsed by Gson: its id, its name and the forums under it, read from the
 * "list" key.
 */
package com.tortatix.a9vg.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 论坛分类实体
 * <p/>
 * 1. 分类id 2.分类名称 3.分类下论坛
 */
public class Category {
    long cid;

    String name;

    @SerializedName("list")
    List<Forum> category;

    public Category() {
    }

    /**
     * Builds a local category with id -1 and an empty, mutable forum list.
     */
    public Category(String name) {
        cid = -1;
        this.name = name;
        category = new ArrayList<Forum>();
    }

    public void setId(long id) {
        cid = id;
    }

    public long getId() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public List<Forum> getCategory() {
        return category;
    }

    @Override
    public boolean equals(Object object) {
        // Equality compares only cid, so two categories with different names or lists are equal
        // when their ids match.
        return cid == ((Category) object).cid;
    }
}
