/*
 * Declares one self-rendered feed ad's readable materials, such as title, description, icon,
 * images, logo, video length, app score and eCPM, plus the calls that bind it to the host's views,
 * drive its lifecycle and report the bidding outcome. It holds no state itself, and every
 * implementation supplies each method.
 */
package com.obvadex.b.main.info;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * 一条自渲染信息流广告的素材与绑定接口，由各联盟的包装类实现。
 */
public interface ObvaDexAdNativeData {
    void bindImageViews(List<ImageView> imageViews, int defaultImageRes);

    void bindView(Context context, int from, ViewGroup container, FrameLayout mediaView,
                  List<View> clickViews, NativeAdListener listener);

    int getAdFrom();

    float getECPM();

    String getImgUrl();

    boolean isAPP();

    String getTitle();

    String getDese();

    String getIconUrl();

    int getListPosition();

    String getLogoUrl();

    List<String> getImgList();

    int getAdPatternType();

    int getVideoDuration();

    int getAppScore();

    void destroy();

    void resume();

    void biddingFail(int price, int reason, String winner);

    void biddingSuccess(int price);
}
