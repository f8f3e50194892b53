/*
 * Describes a forum kept as a favorite, both as a Gson target for fid, from_gid, icon and name and
 * as an OrmLite row whose primary key is fid.
 */
package com.tortatix.a9vg.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

/**
 * <p/>
 * 常用论坛实体
 */
public class FavoriteForum {
    /**
     * id = true makes fid the primary key, so two stored favorites cannot share an fid.
     */
    @SerializedName("fid")
    @DatabaseField(id = true)
    public int fid;
    @SerializedName("from_gid")
    @DatabaseField
    public long from_gid;
    /**
     * The JSON key icon lands in imagepath, and name in title.
     */
    @SerializedName("icon")
    @DatabaseField
    public String imagepath;
    @SerializedName("name")
    @DatabaseField
    public String title;

    public int getFid() {
        return this.fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public long getFrom_gid() {
        return this.from_gid;
    }

    /**
     * The int argument is widened into the long field.
     */
    public void setFrom_gid(int from_gid) {
        this.from_gid = from_gid;
    }

    public String getImagepath() {
        return this.imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
