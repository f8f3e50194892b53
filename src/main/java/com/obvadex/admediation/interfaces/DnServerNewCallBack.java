/*
 * Callback for the mediation request: the raw response text, or a message with the result and HTTP
 * codes.
 */
package com.obvadex.admediation.interfaces;

/**
 * 聚合接口请求的结果。
 */
public interface DnServerNewCallBack {
    void onSuccess(String response);

    void onError(String msg, int resultCode, int httpCode);
}
