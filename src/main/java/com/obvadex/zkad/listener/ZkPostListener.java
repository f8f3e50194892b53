/*
 * Returns a post result: the response JSON, or an error given message first and code second.
 */
package com.obvadex.zkad.listener;

public interface ZkPostListener {
    void onSuccess(String json);

    void onError(String msg, int code);
}
