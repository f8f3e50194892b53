/*
 * Hands back the loaded self-rendered feed ads, or an error code and message.
 */
package com.obvadex.zkad.listener;

import com.obvadex.zkad.bean.ZKNativeFeedAd;

import java.util.List;

public interface ZkFeedListener {
    void onAdLoad(List<ZKNativeFeedAd> ads);

    void onAdError(int code, String msg);
}
