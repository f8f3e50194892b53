/*
 * Adapts one self-rendered feed ad from the SDK to the ObvaDexAdNativeData interface. The
 * constructor stores the SDK ad and fills the shared fields through initFields. Getters read the
 * SDK ad, and bidding results are forwarded to it. bindView wraps the caller's container in a
 * NativeAdContainer, binds the clickable views and, for video ads, attaches a MediaView. Click and
 * exposure callbacks then notify the app listener and call the BaseFeedAd helpers to dispatch a BI
 * event and send a stat report. resume and destroy pass straight through to the SDK ad.
 */
package com.obvadex.feedads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.b.main.info.NativeAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Wraps one NativeUnifiedADData as ObvaDexAdNativeData. Each getter checks hasAd() first and falls
 * back to a fixed default (null, "", 0 or 1) when the wrapped ad is null.
 */
public class NativeFeedAd extends BaseFeedAd implements ObvaDexAdNativeData {

    private NativeUnifiedADData nativeAd;
    /**
     * Read from the same bean price as the inherited price field, so reportEvent receives the same
     * value for both price arguments.
     */
    private String adPrice;

    public NativeFeedAd(Activity activity, NativeUnifiedADData nativeAd,  ObvaDexAD obvaDexAd, NewAdInfo.DataBean dataBean, String source) {
        this.nativeAd = nativeAd;
        initFields(activity, obvaDexAd, dataBean, source);
        adPrice = dataBean.getPrice();
    }

    private boolean hasAd() {
        return nativeAd != null;
    }

    /**
     * 竞胜后上报
     *
     * @param winnerPrice 此次竞胜的价格
     */
    @Override
    public void biddingSuccess(int winnerPrice) {
        if (hasAd()) {
            nativeAd.sendWinNotification(winnerPrice);
        }
    }

    /**
     * 竞败后上报，胜者的adnId不上传
     *
     * @param winnerPrice 此次竞胜的价格
     * @param lossReason  竞败原因
     * @param adnId       胜者的adnId
     */
    @Override
    public void biddingFail(int winnerPrice, int lossReason, String adnId) {
        if (hasAd()) {
            nativeAd.sendLossNotification(winnerPrice, lossReason, "");
        }
    }

    @Override
    public int getAdFrom() {
        // Fixed value, independent of the wrapped ad.
        return 5;
    }

    @Override
    public int getAdPatternType() {
        // SDK pattern 2, the one bindView treats as video, maps to 3. Patterns 1 and 4 map to 1.
        // Any other pattern, for example 3, maps to 2. With no ad the result is 1.
        if (hasAd()) {
            if(nativeAd.getAdPatternType() == 2){
                return 3;
            } else if(nativeAd.getAdPatternType() == 1 || nativeAd.getAdPatternType() == 4){
                return 1;
            } else{
               return  2;
            }
        }
        return 1;
    }

    @Override
    public List<String> getImgList() {
        if (hasAd()) {
            return nativeAd.getImgList();
        }
        // Returns null here while getImgUrl returns an empty string, so callers must handle both
        // kinds of empty result.
        return null;
    }

    @Override
    public String getImgUrl() {
        if (hasAd()) {
            return nativeAd.getImgUrl();
        }
        return "";
    }

    @Override
    public String getTitle() {
        if (hasAd()) {
            return nativeAd.getTitle();
        }
        return null;
    }

    @Override
    public boolean isAPP() {
        // Always true, whatever the wrapped ad is.
        return true;
    }

    @Override
    public String getLogoUrl() {
       // Fixed URL, the same for every ad.
       return "http://cdn.example/ad-material/images/logo.png";
    }

    @Override
    public String getDese() {
        if (hasAd()) {
            return nativeAd.getDesc(); //描述
        }
        return "";
    }

    @Override
    public String getIconUrl() {
        if (hasAd()) {
            return nativeAd.getIconUrl();//icon
        }
        return "";
    }

    @Override
    public int getVideoDuration() {
        if (hasAd()) {
            return nativeAd.getVideoDuration();
        }
        return 0;
    }

    @Override
    public int getListPosition() {
        if (hasAd()) {
            // The position comes from obvaDexAd, not the SDK ad, so obvaDexAd must be non-null
            // whenever an ad is present.
            return obvaDexAd.getExpected_feed_position();
        }
        return 0;
    }

    @Override
    public int getAppScore() {
        if (hasAd()) {
            return nativeAd.getAppScore();
        }
        return 0;
    }

    /**
     * 获取ECPM，没有广告或解析失败时返回0
     *
     * @return
     */
    @Override
    public float getECPM() {
        if (hasAd()) {
            try {
                // The SDK gives the ECPM level as a string. For example, "12.5" yields 12.5f,
                // while a non-numeric string is caught below and the method returns 0.
                return Float.parseFloat(nativeAd.getECPMLevel());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 绑定图片控件
     */
    @Override
    public void bindImageViews(List<ImageView> imageViewList, int index) {
        if (hasAd()) {
            nativeAd.bindImageViews(imageViewList, index);
        }
    }

    /**
     * 进行绑定。并且监听
     *
     * @param context 上下文
     * @param position feed 流中的实际位置
     * @param container 附加容器
     * @param mediaContainer 视频广告的容器
     * @param clickableViews 进行点击的容器
     */
    @Override
    public void bindView(Context context, int position, ViewGroup container, FrameLayout mediaContainer,
                         List<View> clickableViews, final NativeAdListener adListener) {
        if (hasAd()) {
            // Records the real feed position on the bean before any callback fires, so later
            // events built from the bean carry it.
            if(bean != null){
                bean.setFact_feed_position(position);
            }
            NativeAdContainer nativeContainer;
            String info;
            // A NativeAdContainer left from an earlier bindView is reused, so binding the same
            // view again does not nest a second wrapper.
            if (container.getParent() instanceof NativeAdContainer) {
                nativeContainer = (NativeAdContainer) container.getParent();
                info = "优量汇信息流自渲染广告已经包含NativeAdContainer了！";
            } else {
                nativeContainer = new NativeAdContainer(context);
                // The copy keeps the container's size and position when the wrapper takes its
                // place. The container must already have a parent, or parent.removeView fails with
                // a NullPointerException.
                ViewGroup.LayoutParams parentParams = container.getLayoutParams();
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(parentParams);
                ViewGroup parent = (ViewGroup) container.getParent();
                // The container is removed from its parent before it is added to the wrapper,
                // because Android rejects adding a view that still has a parent.
                parent.removeView(container);
                parent.addView(nativeContainer, params);
                nativeContainer.addView(container);
                info = "优量汇信息流自渲染广告自渲染第一次bindView了！";
            }
            AdLogger.logDebugGated(true, info);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
            // 实现自渲染广告的点击交互，clickableViews为可点击的view列表
            nativeAd.bindAdToView(context, nativeContainer, layoutParams, clickableViews);
            nativeAd.setNativeAdEventListener(new NativeADEventListener() {

                @Override
                public void onADClicked() {
                    AdLogger.logDebugGated(true, "DnSdk YLH Feed Ad onADClicked");
                    if(adListener != null){
                        adListener.onADClicked();
                    }
                    // A click notifies the listener first, then dispatches "ckads" and reports
                    // stat type 3. Exposure below follows the same order with "exads" and type 2.
                    dispatchEvent(context, "ckads", obvaDexAd, bean,  "", "", source, bean.getExtra_info());
                    reportEvent(context, aid, unionAppId, positionId, unionPositionId, source, price, adPrice, 3);
                }

                @Override
                public void onADError(AdError adError) {
                    String info = "";
                    if(adError != null){
                        info = adError.getErrorMsg();
                    }
                    AdLogger.logDebugGated(true, "DnSdk YLH Feed Ad onADError：" + info);
                    // An SDK ad error is dispatched with code 10003 and the SDK message, or an
                    // empty message when the error object is null. No stat report is sent, and the
                    // app listener is not called.
                    dispatchEvent(context, "rade", obvaDexAd, bean, "10003", info, source, bean.getExtra_info());
                }

                @Override
                public void onADExposed() {
                    if(bean != null && bean.getUnionInfo() != null) {
                        String pid;
                        // The id chosen here is used only in the log line. Bidding type 1 logs the
                        // aggregation place id, and any other type logs the union position id.
                        if(bean.getAlliance_bidding_type() == 1){
                            pid = bean.getAlliance_aggregation_place_id();
                        } else {
                            pid = bean.getUnionInfo().getPositionId();
                        }
                        AdLogger.logDebugGated(true, "DnSdk YLH Feed Ad onADExposed: " + pid);
                    }
                    if(adListener != null){
                        adListener.onADExposed();
                    }
                    dispatchEvent(context, "exads", obvaDexAd, bean,  "", "", source, bean.getExtra_info());
                    reportEvent(context, aid, unionAppId, positionId, unionPositionId, source, price, adPrice, 2);
                }

                @Override
                public void onADStatusChanged() {
                }
            });
            // Only pattern 2 gets media setup. For other patterns bindView ends after the event
            // listener is set.
            if (nativeAd.getAdPatternType() == 2) {
                // 如果是视频广告，添加视频回调
                if(mediaContainer != null) { //mediaContainer 必须设置，否者视频不能 播放
                    MediaView mediaView = new MediaView(context);
                    // Clearing the container first leaves exactly one MediaView when bindView runs
                    // again on the same container.
                    mediaContainer.removeAllViews();
                    mediaContainer.addView(mediaView);
                    VideoOption.Builder builder = new VideoOption.Builder();
                    // Feed playback is unmuted and the detail page is muted. The player shows a
                    // cover image and a detail page, with no progress bar and no user controls.
                    builder.setAutoPlayPolicy(0);
                    builder.setAutoPlayMuted(false);
                    builder.setDetailPageMuted(true);
                    builder.setNeedCoverImage(true);
                    builder.setNeedProgressBar(false);
                    builder.setEnableDetailPage(true);
                    builder.setEnableUserControl(false);
                    VideoOption videoOption = builder.build();
                    nativeAd.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                        @Override
                        public void onVideoInit() {
                            AdLogger.logDebugGated(true, "DnSdk YLH Feed Ad onVideoInit");
                        }

                        @Override
                        public void onVideoLoading() {
                            AdLogger.logDebugGated(true, "DnSdk YLH Feed Ad onVideoLoading");
                        }

                        @Override
                        public void onVideoReady() {
                            AdLogger.logDebugGated(true, "DnSdk YLH Feed Ad onVideoReady");
                        }

                        @Override
                        public void onVideoLoaded(int videoDuration) {
                            AdLogger.logDebugGated(true, "DnSdk YLH Feed Ad onVideoLoaded:" + videoDuration);
                        }

                        @Override
                        public void onVideoStart() {
                            AdLogger.logDebugGated(true, "DnSdk YLH Feed Ad onVideoStart");
                        }

                        @Override
                        public void onVideoPause() {
                            AdLogger.logDebugGated(true, "DnSdk YLH Feed Ad onVideoPause");
                        }

                        @Override
                        public void onVideoStop() {
                            AdLogger.logDebugGated(true, "DnSdk YLH Feed Ad onVideoStop");
                        }

                        @Override
                        public void onVideoResume() {
                            AdLogger.logDebugGated(true, "DnSdk YLH Feed Ad onVideoResume");
                        }

                        @Override
                        public void onVideoCompleted() {
                            AdLogger.logDebugGated(true, "DnSdk YLH Feed Ad onVideoCompleted");
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            AdLogger.logDebugGated(true, "DnSdk YLH Feed Ad onVideoError:" + adError.getErrorMsg());
                            // Video errors reach the app only as a message string. On this path
                            // and on the missing-container path the listener is called without a
                            // null check, so video ads need a non-null listener.
                            adListener.onADError(adError.getErrorMsg());
                        }

                        @Override
                        public void onVideoClicked() {
                            AdLogger.logDebugGated(true, "DnSdk YLH Feed Ad onVideoClicked");
                        }
                    });
                } else {
                    // A missing media container is reported to the app as an error. The ad stays
                    // bound to the container for clicks and exposure, but the video is not
                    // attached.
                    adListener.onADError("App展示广告的容器为null,请检查一下传入的FrameLayout");
                }
            }
        }

    }

    @Override
    public void resume() {
        if (hasAd()) {
            nativeAd.resume();
        }
    }

    @Override
    public void destroy() {
        if (hasAd()) {
            // nativeAd is kept after destroy, so hasAd() still returns true and later calls still
            // reach the destroyed SDK ad.
            nativeAd.destroy();
        }
    }

}
