/*
 * Data holder extending BaseBean whose public data field groups a DetailBean (nickname and int
 * hasBindAccount), an A9vgBean of int account fields, and a _token string.
 */
package com.tortatix.a9vg.login.beans;

import com.tortatix.a9vg.common.beans.BaseBean;

public class LoginBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public DetailBean detail;
        public A9vgBean a9vg;
        public String _token;
    }

    public static class DetailBean {
        public String nickname;
        public int hasBindAccount;
    }

    public static class A9vgBean {
        public int group_id;
        public int is_admin;
        public int uid;
    }
}
