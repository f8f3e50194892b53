/*
 * Reports a reward ad's stages from load and caching to completion, the reward check and close, or
 * an error.
 */
package com.obvadex.zkad.listener;

public interface ZkRewardVideoListener {
    void onAdLoad();

    void onVideoCached();

    void onAdShow();

    void onAdExposed();

    void onAdClicked();

    void onAdClose();

    void onVideoComplete();

    void onRewardVerify(boolean verify);

    void onAdError(int code, String msg);
}
