/*
 * Holds a search response whose results each give a news id, title, url, source, type, tags,
 * comment count, an int date and a picture split into host and path, under a data block that also
 * reports the total.
 */
package com.tortatix.a9vg.search.beans;

import com.tortatix.a9vg.common.beans.BaseBean;

import java.util.List;

public class SearchListBean extends BaseBean{

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int total;
        public List<ResultBean> result;

        public static class ResultBean {

            public int _display;
            public String url;
            public int date;
            public int comment;
            public String source;
            public int _type;
            public String news_id;
            public String title;
            public PicBean pic;
            public String type;
            public List<String> tags;

            public static class PicBean {

                public String img_host;
                public String img_path;
            }
        }
    }
}
