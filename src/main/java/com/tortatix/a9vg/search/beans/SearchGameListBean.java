/*
 * Holds the parsed response of a game list search: a code and message, then a data block with a
 * total and a list of results. Each result describes one game list with its title, content, counts
 * of comments, games and collections, an image and its creator's user info, including region and
 * avatar.
 */
package com.tortatix.a9vg.search.beans;

import com.tortatix.a9vg.common.beans.BaseBean;

import java.util.List;

public class SearchGameListBean  extends BaseBean{

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public int total;
        public List<ResultBean> result;

        public static class ResultBean {

            public int game_list_id;
            public UserinfoBean userinfo;
            public String title;
            public String content;
            public int comment_total;
            public int game_total;
            public ImageBean image;
            public String created_at;
            public String uid;
            public String id;
            public int collection_total;

            public static class UserinfoBean {

                public int user_id;
                public String nickname;
                public int register;
                public AvatarBean avatar;
                public String signature;
                public RegionBean region;

                /**
                 * The avatar, like the image below, keeps its URL split into host and path;
                 * SearchUserListAdapter joins such a pair with a size segment between them.
                 */
                public static class AvatarBean {

                    public String img_host;
                    public String img_path;
                }

                public static class RegionBean {
                    public String city;
                    public String country;
                    public String province;
                }
            }

            public static class ImageBean {

                public String img_host;
                public String img_path;
            }
        }
    }
}
