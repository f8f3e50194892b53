/*
 * Holds one request's settings: the URL, arguments for the query or body, file paths for multipart
 * uploads, headers, and the flags OkHttpUtils reads to choose GET, form POST or JSON POST and
 * whether to check an inner success code.
 */
package com.obvadex.base.net;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求对象
 */
public class RequestPacket implements Serializable {
    public static final int GET = 0X00003E9;
    public static final int POST = 0X00003E8;
    /**
     * A HashMap, so iteration order is not insertion order; null values are allowed and each
     * request type handles them its own way.
     */
    public Map<String, Object> arguments = new HashMap<>();
    /**
     * Field name to file path, read only by the multi-file uploadImage.
     */
    public Map<String, Object> dataArguments = new HashMap<>();
    public Map<String, String> headers = new HashMap<>();
    public String url;
    /**
     * By default a request is a form-encoded POST.
     */
    private boolean isPost = true;
    private boolean isPostGson = false;
    private boolean isNeedDominName = false;
    //请求成功的时候，code为成功的情况下，还是无法得到数据,即：code-成功，但是请求无法得到数据，这个字段就是为
//    ture提供的
    private boolean isNeedInsideSuccessKey = false;


    public boolean isPostGson() {
        return isPostGson;
    }

    public void setPostGson(boolean postGson) {
        isPostGson = postGson;
    }

    public boolean isNeedDominName() {
        return isNeedDominName;
    }

    public void setNeedDominName(boolean needDominName) {
        isNeedDominName = needDominName;
    }

    public boolean isPost() {
        return isPost;
    }

    public void setPost(boolean post) {
        isPost = post;
    }

    public void addArgument(String key, Object value) {
        arguments.put(key, value);
    }

    public void addDataArgument(String key, Object value) {
        dataArguments.put(key, value);
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public Object getArgument(String key) {
        return arguments.get(key);
    }

    public Object getDataArgument(String key) {
        return dataArguments.get(key);
    }

    public String getHeader(String key) {
        return headers.get(key);
    }

    public boolean isNeedInsideSuccessKey() {
        return isNeedInsideSuccessKey;
    }

    public void setNeedInsideSuccessKey(boolean needInsideSuccessKey) {
        isNeedInsideSuccessKey = needInsideSuccessKey;
    }

}
