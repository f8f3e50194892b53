/*
 * Holds a news feed as a list of entries. Each entry has a type, date, id, comment count, title,
 * picture, source, tags, URL, display and skip flags, and a nested list of linked items.
 */
package com.tortatix.a9vg.news.beans;

import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.beans.ImageBean;

import java.util.List;

public class NewListBean extends BaseBean {

    public List<DataBeanX> data;

    public static class DataBeanX {
        public String type;
        /**
         * An int date, while NewsDetailsBean's related news keeps its date as a long.
         */
        public int date;
        public String news_id;
        public int comment;
        public String title;
        public ImageBean pic;
        public String source;
        public List<String> tags;
        /**
         * Declared as Object. NewsFragment casts it to InforMationInfos when the entry sits at
         * index 6.
         */
        public Object flowInfo;
        public int _type;
        public String url;
        public int _display;
        public int _skip;
        /**
         * Nested items carry only id, title, picture, URL, skip flag and an untyped extra object.
         */
        public List<DataBean> data;

        public static class DataBean {
            public String news_id;
            public String title;
            public ImageBean pic;
            public String url;
            public int _skip;
            public Object infoMationInfo;
        }
    }
}
