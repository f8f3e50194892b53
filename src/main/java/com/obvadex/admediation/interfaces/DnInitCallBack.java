/*
 * Callback for the init-configuration request: a boolean outcome on success, or a message on
 * failure.
 */
package com.obvadex.admediation.interfaces;

/**
 * 初始化配置请求的结果。
 */
public interface DnInitCallBack {
    void success(boolean success);

    void fail(String msg);
}
