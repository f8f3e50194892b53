/*
 * Events from a bound native ad. InforMationInfos forwards each one to its listener as an
 * event-name string.
 */
package com.obvadex.b.main.info;

/**
 * 自渲染信息流广告的点击、曝光与错误回调。
 */
public interface NativeAdListener {
    void onADClicked();

    void onADExposed();

    void onADError(String error);
}
