/*
 * All three fields are text, including time, so comparing a tick with a playback position first
 * needs the time parsed into a number.
 */
package com.obvadex.zkad.bean;

import java.io.Serializable;

/**
 * 视频播放到某一时刻上报的监测。
 */
public class ZKVideoTickBean implements Serializable {
    private String id;
    private String time;
    private String url;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
