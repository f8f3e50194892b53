package com.obvadex.donewssdk.interface1;

/**
 * 网络请求回调接口
 */
public interface HttpResultCallback {

    /**
     * 网络请求结果
     *
     * @param requestUrl 请求的url
     * @param status     请求状态 true=请求成功 false=请求失败
     * @param result     请求返回数据
     */
    void result(String requestUrl, boolean status, String result);
}
