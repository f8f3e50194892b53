/*
 * Forum plate response made of groups. Each group has a name, cid, display value and a list of
 * plates. ThirdForumPlateListAdapter renders the ListBean plates.
 */
package com.tortatix.a9vg.forum.beans;

import com.obvadex.b.InforMationInfos;
import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.beans.ImageBean;

import java.util.List;

public class ForumPlatformListBean extends BaseBean {
    public List<DataBean> data;

    public static class DataBean {
        public String name;
        public String cid;

        public List<ListBean> list;
        public int display;
        /**
         * Marked transient, so serializers that honor the modifier skip this field.
         */
        public transient InforMationInfos mationInfos;

        public static class ListBean {
            public ImageBean icon;
            public String name;
            public int is_favorite;
            public String fid;
        }


    }

}
