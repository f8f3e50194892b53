/*
 * Data holder extending BaseBean: a nested DataBean carries account id, email, mobile, login and
 * registration times and IPs as strings, plus a DetailBean holding the nickname.
 */
package com.tortatix.a9vg.login.beans;

import com.tortatix.a9vg.common.beans.BaseBean;

public class BindNickNameBean extends BaseBean{

    private DataBean data;

    public static class DataBean {
        public String id;
        public String email;
        public String mobile;
        public String last_login_at;
        public String register_at;
        public String register_ip;
        public String last_login_ip;
        public DetailBean detail;

        public static class DetailBean {
            public String nickname;

        }
    }
}
