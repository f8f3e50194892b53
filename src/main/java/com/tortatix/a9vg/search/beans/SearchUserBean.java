/*
 * Holds the user search response that SearchUserListAdapter reads: each result's avatar host and
 * path build the avatar URL and its nickname fills the row. Every nested class implements
 * Serializable, since Java serialization of a result needs each object it references to be
 * serializable as well.
 */
package com.tortatix.a9vg.search.beans;

import com.tortatix.a9vg.common.beans.BaseBean;

import java.io.Serializable;
import java.util.List;

public class SearchUserBean extends BaseBean implements Serializable{

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean implements Serializable{

        public int total;
        public List<ResultBean> result;

        public static class ResultBean implements Serializable{

            /**
             * Sets only the id and nickname; avatar stays null, which the adapter checks before
             * building a URL.
             */
            public ResultBean(String user_id, String nick_name) {
                this.user_id = user_id;
                this.nickname = nick_name;
            }

            /**
             * Declaring the two-argument constructor removes the implicit default one, so this
             * no-argument form must be written out.
             */
            public ResultBean() {
            }

            public AvatarBean avatar;
            public int register;
            public Object signature;
            public int is_fans;
            public RegionBean region;
            public String user_id;
            public int level;
            public String nickname;

            public static class AvatarBean implements Serializable{

                public String img_host;
                public String img_path;
            }

            public static class RegionBean implements Serializable{

                public Object country;
                public Object province;
                public Object city;
            }
        }
    }
}
