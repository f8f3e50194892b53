/*
 * Pairs an image URL with an index, both set by the constructor.
 */
package com.tortatix.a9vg.news.beans;

public class PhotoBean {

    public String imgurl;
    public int index;

    public PhotoBean(String imgurl,int index) {
        this.imgurl = imgurl;
        this.index = index;
    }
}
