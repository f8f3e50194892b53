/*
 * Two no-argument callbacks by which a caller reports success or failure.
 */
package com.obvadex.base.glide;

public interface LoaderResultCallBack {
    /**
     * 成功
     */
    void onSuccess();

    void onFail();
}
