package com.tortatix.a9vg.guide.beans;

import com.tortatix.a9vg.common.beans.BaseBean;

/**
 * The answer to the update check: data is null when the installed version is the newest.
 */
public class CheckUpdateBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String version_name;
        public int version_code;
        /** What the new version changes. */
        public String content;
        public String download_url;
        /** 1 when the user cannot go on without updating. */
        public int is_force;
    }
}
