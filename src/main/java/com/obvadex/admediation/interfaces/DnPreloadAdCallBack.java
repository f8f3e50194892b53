/*
 * Per-network load result: the platform code with its strategy entry on success, or the platform
 * code with an error code and message on failure.
 */
package com.obvadex.admediation.interfaces;

import com.obvadex.admediation.bean.NewAdInfo;

/**
 * 单个联盟加载结果的回调。
 */
public interface DnPreloadAdCallBack {
    void onSuccess(int adPlatForm, NewAdInfo.DataBean dataBean);

    void onError(int adPlatForm, int errorCode, String errorMsg);
}
