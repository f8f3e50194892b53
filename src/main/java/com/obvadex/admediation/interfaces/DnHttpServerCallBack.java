/*
 * Result callback for a report request: content, request code and URL on success, or error text,
 * codes, content and request id on failure.
 */
package com.obvadex.admediation.interfaces;

/**
 * 上报请求的结果。
 */
public interface DnHttpServerCallBack {
    void onSuccess(String content, int requestCode, String requestUrl);

    void onError(String errInfo, int errCode, int requestCode, String content, String reqId);
}
