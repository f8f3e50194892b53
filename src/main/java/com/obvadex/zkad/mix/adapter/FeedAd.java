/*
 * Loads self-rendered feed ads and wraps each usable server ad in a NativeAd, which exposes title,
 * description and image URLs for the app's own layout. Unlike the banner and template adapters, it
 * overrides load() so the request uses a plain Context rather than an Activity. Beans with neither
 * common nor group material are dropped, so the list can be shorter than the server's. After the
 * app binds views through registerViewForInteraction, each allowed tap on those views reports a
 * click. Exposure is reported once, when the container is first shown.
 */
package com.obvadex.zkad.mix.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.obvadex.zkad.bean.ZKAdBean;
import com.obvadex.zkad.bean.ZKAdRequest;
import com.obvadex.zkad.bean.ZKCommonBean;
import com.obvadex.zkad.bean.ZKFeedGroupBean;
import com.obvadex.zkad.bean.ZKNativeFeedAd;
import com.obvadex.zkad.listener.ZkDialogListener;
import com.obvadex.zkad.listener.ZkFeedListener;
import com.obvadex.zkad.mix.device.AdClickHandler;
import com.obvadex.zkad.mix.device.HttpHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 直客自渲染信息流（adType 2）：服务器的每条小图（模板 1）、组图（2）、大图（3）广告成为一条 ZKNativeFeedAd。
 */
public class FeedAd extends AdAdapterBase {
    private final Context context;
    private final ZkFeedListener feedListener;

    public FeedAd(Context context, ZKAdRequest request, ZkFeedListener feedListener) {
        this.context = context;
        this.request = request;
        this.feedListener = feedListener;
        adType = 2;
        adFormat = 1;
        positionId = request.getPositionId();
    }

    @Override
    public void load() {
        // Hands the stored context to the base class's request; results come back through
        // onAdsLoaded or onError.
        request(context);
    }

    @Override
    protected void onAdsLoaded(List<ZKAdBean> ads) {
        List<ZKNativeFeedAd> list = new ArrayList<>();
        for (ZKAdBean bean : ads) {
            // This filter guarantees every NativeAd has common or group material, which the
            // getters rely on when they fall through to the group bean.
            if (bean.getZkCommonBean() != null || bean.getZkInformationGBean() != null) {
                list.add(new NativeAd(bean));
            }
        }
        if (feedListener != null) {
            feedListener.onAdLoad(list);
        }
    }

    @Override
    public void notifyLoaded() {
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (feedListener != null) {
            feedListener.onAdError(errorCode, errorMsg);
        }
    }

    /** 一条信息流广告：容器第一次显示在屏幕上时曝光，点击可点的控件走广告动作；监测各报一次。 */
    static class NativeAd implements ZKNativeFeedAd {
        private final ZKAdBean bean;
        /**
         * Shared by the layout listener and the posted runnable, so only the first of them to find
         * the container shown reports. It stays true for this ad, so registering it again never
         * exposes twice.
         */
        private boolean exposed;

        NativeAd(ZKAdBean bean) {
            this.bean = bean;
        }

        @Override
        public String getTitle() {
            // Common material wins when both kinds are present; getDes and getImgList follow the
            // same order.
            return bean.getZkCommonBean() != null ? bean.getZkCommonBean().getTitle() : bean.getZkInformationGBean().getTitle();
        }

        @Override
        public String getDes() {
            return bean.getZkCommonBean() != null ? bean.getZkCommonBean().getDescription() : bean.getZkInformationGBean().getDescription();
        }

        @Override
        public String getImgUrl() {
            List<String> images = getImgList();
            // Returns the first image, or "" when the group has no images.
            return images.isEmpty() ? "" : images.get(0);
        }

        @Override
        public List<String> getImgList() {
            ZKCommonBean common = bean.getZkCommonBean();
            if (common != null) {
                // Common material always yields a one-element list, even when its URL is null.
                return Collections.singletonList(common.getImage_url());
            }
            ZKFeedGroupBean group = bean.getZkInformationGBean();
            // The group's list is returned as it is, with an empty list standing in for null.
            return group.getImage_urls() == null ? Collections.<String>emptyList() : group.getImage_urls();
        }

        @Override
        public String getAdPatternType() {
            int id = bean.getDirect_template_id();
            // Template id 1 maps to "1" and id 3 to "2"; every other id, including 2, maps to "3".
            return id == 1 ? "1" : id == 3 ? "2" : "3";
        }

        @Override
        public void registerViewForInteraction(final ViewGroup container, List<View> clickViews, final AdInteractionListener listener) {
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AdClickHandler.isClickAllowed()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                    // The ad action needs an Activity. If the view's context is some other
                    // Context, the click callback and trackers still fire, but no action runs.
                    if (v.getContext() instanceof Activity) {
                        AdClickHandler.handleAdClick((Activity) v.getContext(), bean, new ZkDialogListener() {
                            @Override
                            public void sure() {
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                    }
                    HttpHelper.reportTrackers("2", "FeedClick", (ArrayList<String>) bean.getClick_trackers());
                }
            };
            // With null clickViews no tap is wired, but exposure tracking below is still set up.
            if (clickViews != null) {
                for (View view : clickViews) {
                    view.setOnClickListener(click);
                }
            }
            final Runnable expose = new Runnable() {
                @Override
                public void run() {
                    // isShown() is true only when the container and all its ancestors are visible
                    // and attached to a window.
                    if (exposed || !container.isShown()) {
                        return;
                    }
                    exposed = true;
                    if (listener != null) {
                        listener.onAdExposed();
                    }
                    HttpHelper.reportTrackers("1", "FeedExposure", (ArrayList<String>) bean.getImp_trackers());
                }
            };
            // Re-checks after every layout pass and removes itself only once exposure has
            // happened; a container that is never shown keeps the listener registered.
            container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    expose.run();
                    if (exposed) {
                        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
            // Covers a container that is already laid out and visible, where no further layout
            // pass may arrive to trigger the check.
            container.post(expose);
        }
    }
}
