/*
 * Holds a search response whose data list reuses the forum module's platform list entry type,
 * ForumPlatformListBean.DataBean.ListBean.
 */
package com.tortatix.a9vg.search.beans;

import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.forum.beans.ForumPlatformListBean;

import java.util.List;

public class SearchPlateBean  extends BaseBean{

    public int code;
    public String msg;
    public List<ForumPlatformListBean.DataBean.ListBean> data;
}
