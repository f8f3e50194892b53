/*
 * The caller builds its own layout from the text and image getters. It then passes the container
 * and the clickable views to registerViewForInteraction, and clicks and exposure come back through
 * AdInteractionListener.
 */
package com.obvadex.zkad.bean;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 一条直客自渲染信息流广告。
 */
public interface ZKNativeFeedAd {
    String getTitle();

    String getDes();

    String getImgUrl();

    List<String> getImgList();

    /** "1" 小图，"2" 大图，"3" 组图。 */
    String getAdPatternType();

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdExposed();
    }
}
