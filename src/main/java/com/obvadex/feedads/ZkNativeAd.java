/*
 * Wraps a ZKNativeFeedAd for the ObvaDexAdNativeData interface, reading title, description, images
 * and pattern type straight from it. bindView records the actual feed position on the bean and
 * registers the caller's views, turning clicks and exposures into NativeAdListener calls plus
 * dispatchEvent and reportEvent tracking. The wrapped ad is used without any null check, so one
 * must be supplied at construction. ECPM comes from the inherited bean's price, not from the ad.
 */
package com.obvadex.feedads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.b.main.info.NativeAdListener;
import com.obvadex.zkad.bean.ZKNativeFeedAd;

import java.util.List;

/**
 * 自渲染信息流广告
 */
public class ZkNativeAd extends BaseFeedAd implements ObvaDexAdNativeData {
    private ZKNativeFeedAd zkAd;

    public ZkNativeAd(Activity activity, ZKNativeFeedAd zkAd, ObvaDexAD obvaDexAd, NewAdInfo.DataBean bean,
                      String source) {
        initFields(activity, obvaDexAd, bean, source);
        this.zkAd = zkAd;
    }

    @Override
    public void bindImageViews(List<ImageView> list, int errorImageResId) {
        //不需要实现
    }

    @Override
    public void bindView(Context context, int from, ViewGroup nativeView, FrameLayout feedViewGroup,
                         List<View> clickableViews, NativeAdListener adListener) {
        if (bean != null) {
            bean.setFact_feed_position(from);
        }
        // Clicks report with last argument 3 and exposures with 2, each passing "" where the Baidu
        // adapter passes a price string.
        zkAd.registerViewForInteraction(nativeView, clickableViews, new ZKNativeFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                AdLogger.logDebug("Acme自渲染信息流广告：onAdClicked");
                if (adListener != null) {
                    adListener.onADClicked();
                }
                dispatchEvent(context, "ckads", obvaDexAd, bean, "", "", source, bean.getExtra_info());
                reportEvent(context, aid, unionAppId, positionId, unionPositionId, source, price, "",
                        3);
            }

            @Override
            public void onAdExposed() {
                AdLogger.logDebug("Acme自渲染信息流广告：onAdExposed");
                if (adListener != null) {
                    adListener.onADExposed();
                }
                dispatchEvent(context, "exads", obvaDexAd, bean, "", "", source, bean.getExtra_info());
                reportEvent(context, aid, unionAppId, positionId, unionPositionId, source, price, "",
                        2);
            }
        });
    }

    @Override
    public boolean isAPP() {
        return true;
    }

    @Override
    public String getTitle() {
        return zkAd.getTitle();
    }

    @Override
    public String getDese() {
        return zkAd.getDes();
    }

    @Override
    public String getIconUrl() {
        //没有应用图标
        return "";
    }

    @Override
    public int getListPosition() {
        // Falls back to 0 when no ObvaDexAD was given.
        if (obvaDexAd != null) {
            return obvaDexAd.getExpected_feed_position();
        }
        return 0;
    }

    @Override
    public String getLogoUrl() {
        return "https://cdn.example/ad-material/file/dfdccdd2522a1f55c9fad05ce52db6ca.png";
    }

    @Override
    public List<String> getImgList() {
        return zkAd.getImgList();
    }

    @Override
    public String getImgUrl() {
        return zkAd.getImgUrl();
    }

    @Override
    public int getAdPatternType() {
        // Maps pattern type "3" to 1, "1" or "2" to 2, and any other value to 3, e.g. "2" gives 2.
        // The pattern type must not be null, or equals cannot be called on it.
        if (zkAd.getAdPatternType().equals("3")) {
            return 1;
        } else if (zkAd.getAdPatternType().equals("1") || zkAd.getAdPatternType().equals("2")) {
            return 2;
        }
        return 3;
    }

    @Override
    public int getAdFrom() {
        return 0;
    }

    /**
     * 获取视频时长
     * @return 视频时长
     */
    @Override
    public int getVideoDuration() {
        return 0;
    }

    @Override
    public float getECPM() {
        // TextUtils.isEmpty treats both null and "" as empty and gives 0. Any other price must
        // parse as a float, e.g. "8.5" gives 8.5f.
        if (TextUtils.isEmpty(bean.getPrice())) {
            return 0;
        }
        return Float.parseFloat(bean.getPrice());
    }

    @Override
    public int getAppScore() {
        return 0;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void resume() {
    }

    @Override
    public void biddingFail(int lossWinPrice, int lossReason, String ads_rit_id) {
        //不需要实现
    }

    @Override
    public void biddingSuccess(int winnerPrice) {
        //不需要实现
    }
}
