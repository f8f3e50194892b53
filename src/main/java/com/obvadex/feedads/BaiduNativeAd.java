/*
 * Wraps one Baidu native feed response so the mediation layer can read its creative fields and
 * track it through the ObvaDexAdNativeData interface. The constructor passes the activity,
 * ObvaDexAD, dataBean and source to initFields and keeps the dataBean price. bindView then
 * registers the caller's views with Baidu and turns Baidu's callbacks into listener calls plus
 * dispatchEvent and reportEvent tracking. Bidding results go back to the same response given at
 * construction.
 */
package com.obvadex.feedads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.b.main.info.NativeAdListener;

import java.util.List;

/**
 * Adapts a Baidu NativeResponse to ObvaDexAdNativeData. Most getters fall back to "" or null when
 * no response was supplied, and the fallbacks differ: title and image list give null, description
 * and URLs give "".
 */
public class BaiduNativeAd extends BaseFeedAd implements ObvaDexAdNativeData {
    private NativeResponse baiduResponse;
    private String adPrice;

    /**
     * Reads dataBean.getPrice() directly, so dataBean must not be null; the stored price is passed
     * to reportEvent beside the inherited price field.
     */
    public BaiduNativeAd(Activity activity, NativeResponse baidu, ObvaDexAD obvaDexAd, NewAdInfo.DataBean dataBean, String source) {
        this.baiduResponse = baidu;
        initFields(activity, obvaDexAd, dataBean, source);
        adPrice = dataBean.getPrice();
    }

    private boolean hasResponse() {
        if (baiduResponse != null) {
            return true;
        }
        return false;
    }

    @Override
    public void bindImageViews(List<ImageView> list, int errorImageResId) {
        //不需要实现
    }

    @Override
    public void bindView(Context context, int from, ViewGroup nativeView, FrameLayout feedViewGroup, List<View> clickableViews, NativeAdListener adListener) {
        // With no response nothing is registered, so no click or exposure callback can fire for
        // this ad.
        if (hasResponse()) {
            if (bean != null) {
                // Records the position the ad was really placed at, passed in as from, before any
                // event is sent.
                bean.setFact_feed_position(from);
            }
            //注册百度个点击View ，控制百度广告的点击
            baiduResponse.registerViewForInteraction(nativeView, clickableViews, null, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    AdLogger.logDebugGated(true, "AcmeSdk BD Feed Ad onAdClick");
                    if (adListener != null) {
                        adListener.onADClicked();
                    }
                    dispatchEvent(context, "ckads", obvaDexAd, bean, "", "", source, bean.getExtra_info());
                    // The click and exposure paths differ only in the event name and the last
                    // reportEvent argument: 3 here, 2 for exposure.
                    reportEvent(context, aid, unionAppId, positionId, unionPositionId, source, price, adPrice, 3);
                }

                @Override
                public void onAdUnionClick() {
                    AdLogger.logDebugGated(true, "AcmeSdk BD Feed Ad onAdUnionClick");
                }

                @Override
                public void onADExposed() {
                    AdLogger.logDebugGated(true, "AcmeSdk BD Feed Ad onADExposed");
                    if (adListener != null) {
                        adListener.onADExposed();
                    }
                    dispatchEvent(context, "exads", obvaDexAd, bean, "", "", source, bean.getExtra_info());
                    reportEvent(context, aid, unionAppId, positionId, unionPositionId, source, price, adPrice, 2);
                }

                @Override
                public void onADExposureFailed(int reason) {
                    AdLogger.logDebugGated(true, "AcmeSdk BD Feed Ad onADExposureFailed: " + reason);
                    if (adListener != null) {
                        adListener.onADError("百度曝光失败，原因结果码为：" + reason);
                    }
                    // Exposure failure sends the "rade" event with code "10003" and the reason,
                    // but makes no reportEvent call.
                    dispatchEvent(context, "rade", obvaDexAd, bean, "10003", "渲染失败：" + reason, source, bean.getExtra_info());
                }

                @Override
                public void onADStatusChanged() {
                    AdLogger.logDebugGated(true, "AcmeSdk BD Feed Ad onADStatusChanged");
                }
            });
        }
    }

    @Override
    public int getAdFrom() {
        return 1;
    }

    @Override
    public float getECPM() {
        if (hasResponse()) {
            // The ECPM level text must parse as a float, e.g. "12.5" gives 12.5f; text that is not
            // a number makes parseFloat throw.
            return Float.parseFloat(baiduResponse.getECPMLevel());
        }
        return 0.0f;
    }

    @Override
    public String getImgUrl() {
        if (hasResponse()) {
            return baiduResponse.getImageUrl();
        } else return "";

    }

    @Override
    public boolean isAPP() {
        return true;
    }

    @Override
    public String getTitle() {
        if (hasResponse()) {
            return baiduResponse.getTitle();
        } else return null;
    }

    @Override
    public String getDese() {
        if (hasResponse()) {
            return baiduResponse.getDesc();
        } else return "";

    }

    @Override
    public String getIconUrl() {
        if (hasResponse()) {
            return baiduResponse.getIconUrl();
        }
        return "";
    }

    @Override
    public int getListPosition() {
        if (hasResponse()) {
            // Comes from the ObvaDexAD setting, not from the from value that bindView records.
            return obvaDexAd.getExpected_feed_position();
        } else return 0;
    }

    @Override
    public String getLogoUrl() {
        // Unlike most getters here this has no response check, so it expects a response to be
        // present.
        return baiduResponse.getBaiduLogoUrl();
    }

    @Override
    public List<String> getImgList() {
        if (hasResponse()) {
            return baiduResponse.getMultiPicUrls();
        } else return null;

    }

    @Override
    public int getAdPatternType() {
        // Video material maps to 3 and every other material type to 1; this also reads the
        // response without a check.
        if (baiduResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
            return 3;
        }
        return 1;
    }

    @Override
    public int getVideoDuration() {
        if (hasResponse()) {
            return baiduResponse.getDuration();
        } else return 0;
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
        if (hasResponse()) {
            // Only the rit id is forwarded; lossWinPrice and lossReason are not passed to Baidu.
            baiduResponse.biddingFail(ads_rit_id);
        }
    }

    @Override
    public void biddingSuccess(int winnerPrice) {
        if (hasResponse()) {
            // The winning price is sent as decimal text, so 150 becomes "150".
            baiduResponse.biddingSuccess(String.valueOf(winnerPrice));
        }
    }

}
