/*
 * Reports success, or a failure with a code and message.
 */
package com.obvadex.zkad.listener;

public interface ZkDownLoadIVListener {
    void onSuccess();

    void onFail(int code, String msg);
}
