/*
 * A plain holder with no checks. Every numeric field reads 0 when unset, so a width-to-height
 * ratio has no valid value if the height is missing. size is an int, which caps it at 2147483647.
 */
package com.obvadex.zkad.bean;

import java.io.Serializable;

/**
 * 直客视频素材：id、地址、时长（秒）、封面、大小与宽高。
 */
public class ZkVideoInfo implements Serializable {
    private String id;
    private String url;
    private int duration;
    private String thumbnail;
    private int size;
    private int width;
    private int height;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public String getThumbnail() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    public int getSize() { return size; }
    public void setSize(int size) { this.size = size; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
}
