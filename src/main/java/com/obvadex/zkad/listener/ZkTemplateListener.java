/*
 * Hands back the loaded template feed ads, or an error code and message.
 */
package com.obvadex.zkad.listener;

import com.obvadex.zkad.bean.ZkFeedTemplateAd;

import java.util.List;

public interface ZkTemplateListener {
    void onAdLoad(List<ZkFeedTemplateAd> ads);

    void onAdError(int code, String msg);
}
