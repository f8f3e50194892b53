/*
 * Wraps a Kuaishou native ad for the ObvaDexAdNativeData interface, exposing its product name,
 * description, icon, images, video duration and app score. bindView must run before any click or
 * exposure is tracked. It registers the caller's views with the Kuaishou SDK, whose callbacks
 * forward to the NativeAdListener and then call dispatchEvent and reportEvent. For video material
 * it also gets the SDK's video view and puts it in the supplied frame. ECPM is 0 and the bidding
 * calls do nothing.
 */
package com.obvadex.feedads;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.main.info.ObvaDexAdNativeData;
import com.obvadex.b.main.info.NativeAdListener;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts a Kuaishou KsNativeAd to ObvaDexAdNativeData. When ksAd is null, bindView does nothing and
 * the getters return empty values.
 */
public class KuaishouNativeAd extends BaseFeedAd implements ObvaDexAdNativeData {
    private KsNativeAd ksAd;

    /**
     * No price is kept from dataBean; the tracking calls below pass "" where the Baidu adapter
     * passes the dataBean price.
     */
    public KuaishouNativeAd(Activity activity, KsNativeAd ks, ObvaDexAD obvaDexAd, NewAdInfo.DataBean dataBean, String source) {
        this.ksAd = ks;
        initFields(activity, obvaDexAd, dataBean, source);
    }

    private boolean hasKsAd() {
        if (ksAd != null) {
            return true;
        }
        return false;
    }

    @Override
    public void bindImageViews(List<ImageView> list, int errorImageResId) {
        //不需要实现
    }

    @Override
    public void bindView(final Context context, int from, ViewGroup containerView, FrameLayout adContianer, List<View> clickViews, final NativeAdListener adListener) {
        if (hasKsAd()) {
            if (bean != null) {
                bean.setFact_feed_position(from);
            }
            // The context is cast to Activity, so callers must pass an Activity context or the
            // cast throws ClassCastException.
            ksAd.registerViewForInteraction((Activity) context, containerView, clickViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ad) {
                    // The SDK passes the ad back; a null ad skips the listener call and both
                    // tracking calls.
                    if (ad != null) {
                        AdLogger.logDebugGated(true, "快手信息流自渲染广告 onADClicked");
                        if (adListener != null) {
                            adListener.onADClicked();
                        }
                        dispatchEvent(context, "ckads", obvaDexAd, bean, "", "", source, bean.getExtra_info());
                        // The last argument is 3 for the click report and 2 for the exposure
                        // report, as in the other feed adapters.
                        reportEvent(context, aid, unionAppId, positionId, unionPositionId, source, price, "", 3);
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ad) {
                    if (ad != null) {
                        AdLogger.logDebugGated(true, "快手信息流自渲染广告 onADExposed!");
                        if (adListener != null) {
                            adListener.onADExposed();
                        }
                        dispatchEvent(context, "exads", obvaDexAd, bean, "", "", source, bean.getExtra_info());
                        reportEvent(context, aid, unionAppId, positionId, unionPositionId, source, price, "", 2);
                    }
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    return false;
                }

                @Override
                public void onDownloadTipsDialogShow() {
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                }
            });
            // 素材类型 1 为视频
            if (ksAd.getMaterialType() == 1) {
                // Playback errors reach adListener.onADError with the what code, e.g. what 1 gives
                // "KS information play error:1"; start and completion are only logged.
                ksAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                    @Override
                    public void onVideoPlayStart() {
                        AdLogger.logDebugGated(true, "KS onVideoPlayStart");
                    }

                    @Override
                    public void onVideoPlayComplete() {
                        AdLogger.logDebugGated(true, "KS onVideoPlayComplete");
                    }

                    @Override
                    public void onVideoPlayError(int what, int extra) {
                        AdLogger.logDebugGated(true, "KS onVideoPlayError");
                        if (adListener != null) {
                            adListener.onADError("KS information play error:" + what);
                        }
                    }
                });

                // The video is built with sound disabled and with dataFlowAutoStart turned off.
                KsAdVideoPlayConfig playConfig = new KsAdVideoPlayConfig.Builder()
                        .videoSoundEnable(false)
                        .dataFlowAutoStart(false)
                        .build();
                View videoView = ksAd.getVideoView(context, playConfig);
                // Adds the view only when it has no parent, because adding a view that already has
                // a parent throws IllegalStateException. An attached view leaves the frame
                // untouched. Clearing the frame first leaves the video as its only child.
                if (videoView != null && videoView.getParent() == null) {
                    adContianer.removeAllViews();
                    adContianer.addView(videoView);
                }
            }
        }
    }

    @Override
    public boolean isAPP() {
        return true;
    }

    @Override
    public String getTitle() {
        if (hasKsAd()) {
            // With no ad the title is "", while description and icon give null.
            return ksAd.getProductName();
        } else return "";
    }

    @Override
    public String getDese() {
        if (hasKsAd()) {
            return ksAd.getAdDescription();
        } else return null;
    }


    @Override
    public String getIconUrl() {
        if (hasKsAd()) {
            return ksAd.getAppIconUrl();
        } else return null;
    }

    @Override
    public int getListPosition() {
        if (hasKsAd()) {
            return obvaDexAd.getExpected_feed_position();
        } else return 0;
    }

    @Override
    public String getLogoUrl() {
        return "https://cdn.example/ad-material/file/8748dd9208d4458f4330d0b5fafc63ec.png";
    }

    @Override
    public List<String> getImgList() {
        if (hasKsAd()) {
            // Builds a new list of image URLs in the SDK's order; a missing ad and a null image
            // list both give an empty list, not null.
            List<String> images = new ArrayList<>();
            if (ksAd.getImageList() != null) {
                for (int i = 0; i < ksAd.getImageList().size(); i++) {
                    images.add(ksAd.getImageList().get(i).getImageUrl());
                }
            }
            return images;
        }
        return new ArrayList<>();
    }

    @Override
    public String getImgUrl() {
        if (hasKsAd()) {
            if (ksAd.getImageList() != null && !ksAd.getImageList().isEmpty()) {
                // Uses only the first image; an empty or null image list gives "".
                return ksAd.getImageList().get(0).getImageUrl();
            } else return "";

        } else return "";
    }

    @Override
    public int getAdPatternType() {
        // Maps material type 1 to 3, type 2 to 1 and anything else to 2, e.g. type 2 gives 1.
        // Reads ksAd without a null check, so an ad must be present.
        if (ksAd.getMaterialType() == 1) {
            return 3;
        } else if (ksAd.getMaterialType() == 2) {
            return 1;
        }
        return 2;
    }

    @Override
    public int getAdFrom() {
        return 16;
    }

    @Override
    public int getVideoDuration() {
        if (hasKsAd()) {
            return ksAd.getVideoDuration();
        } else return 0;
    }

    @Override
    public float getECPM() {
        return 0f;
    }

    @Override
    public int getAppScore() {
        if (hasKsAd()) {
            // The cast truncates toward zero, e.g. a score of 4.8 would become 4.
            return (int) ksAd.getAppScore();
        } else return 0;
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
