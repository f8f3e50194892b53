/*
 * Holds one event record entirely as strings, including numeric-looking values such as timestamp,
 * status and body_bytes. No parsing or validation happens here.
 */
package com.obvadex.donewssdk.entity;

public class YinliEventBean {

    public String now;
    public String skip;
    public String timestamp;
    public String userid;
    public String newsid;
    public String channelsubid;
    public String fall;
    public String related_ids;
    public String request_path;
    public String status;
    public String body_bytes;
    public String actionurl;
    public String channelid;
    public String request_method;
    public String errormsg;
    public String actionid;
}
