/*
 * Holds a hot search response: a status code, a message and a plain list of strings.
 */
package com.tortatix.a9vg.search.beans;

import com.tortatix.a9vg.common.beans.BaseBean;

import java.util.List;

public class SearchHotListBean extends BaseBean{

    public int code;
    public String msg;
    public List<String> data;
}
