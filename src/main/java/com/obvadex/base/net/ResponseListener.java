/*
 * Callback whose type argument tells OkHttpUtils which class successful bodies are parsed into.
 */
package com.obvadex.base.net;

/**
 * 请求时的回调方法
 */
public abstract class ResponseListener<T> {

    public abstract void onSuccess(String result, T entity);

    public abstract void onFailure(int code, String error, String result);
}
