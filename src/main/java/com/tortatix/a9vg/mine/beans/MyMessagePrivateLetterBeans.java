/*
 * Response for the private-letter list. Each DataBean row holds sender and receiver ids, read
 * state, a LastmessageBean summary and a list of CallUserBean id-and-name pairs.
 */
package com.tortatix.a9vg.mine.beans;

import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.beans.UserInfoBean;

import java.util.List;

public class MyMessagePrivateLetterBeans extends BaseBean {


    public List<DataBean> data;

    public static class DataBean {

        public String user_id;
        public long created_at;
        public UserInfoBean userinfo;
        public String come_from;
        public String content;
        public int reports;
        /**
         * base_id is an int here but a String in MyPublishListBean and UserInfoCommentListBean, so
         * code reading it cannot be shared.
         */
        public String site;
        public int base_id;
        public int is_up;
        public String page_id;
        public String page_type;
        public int created_timestamp;
        public int is_delete;
        public String id;
        public String updated_at;
        public String title;
        public String send_id;
        public String receive_id;
        public int is_read;
        public int ups;
        public String authorid;
        public LastmessageBean lastmessage;
        public long dateline;
        /**
         * images and parent are typed as Object, so any reader must check their runtime type
         * before casting.
         */
        public Object images;
        public Object parent;
        public List<CallUserBean> call_user;
    }

    public static class LastmessageBean {

        public String lastauthor;
        public String lastsummary;
        public int lastauthorid;
    }

    public static class CallUserBean {

        public int id;
        public String name;
    }
}
