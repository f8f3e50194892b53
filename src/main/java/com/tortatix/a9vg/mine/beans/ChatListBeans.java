/*
 * Response shape for a chat list: data holds a list of user info and a list of messages.
 */
package com.tortatix.a9vg.mine.beans;

import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.beans.UserInfoBean;

import java.util.List;

public class ChatListBeans extends BaseBean {

    public DataBean data;

    public static class DataBean {

        /**
         * The two lists are independent, and nothing here links them beyond each message's
         * authorid.
         */
        public List<UserInfoBean> userinfo;
        public List<MessageBean> message;
    }

    public static class MessageBean {

        public int plid;
        public int pmid;
        public int delstatus;
        public String content;
        public long created_at;
        public String authorid;
    }
}
