/*
 * Holds an image-upload result as one data object giving the stored image's path, type, byte size,
 * pixel size, format, checksum, source and thumbnail.
 */
package com.tortatix.a9vg.news.beans;

public class CommenUploadPicBean {
    public DataBean data;

    public static class DataBean {
        public String img_path;
        public String img_type;
        public int img_size;
        public int img_width;
        public int img_height;
        public String img_format;
        public String checksum;
        public String img_src;
        public String img_thumb;
    }
}
