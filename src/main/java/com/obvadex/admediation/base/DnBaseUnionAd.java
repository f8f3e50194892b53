/*
 * Base state and helpers shared by every union-network ad loader. initData copies one request's
 * identifiers, price, size and orientation from the caller's ad description and the server's ad
 * config into fields. UpLoadSever queues a server event report on a thread pool. UpLoadBI passes a
 * BI event to a dispatcher on the main thread. The remaining helpers forward splash, full-screen
 * or reward video, interstitial, banner and template events to the caller's listener. A helper
 * called on the main thread invokes the listener at once; from any other thread it posts the call
 * to the main handler, and a null listener is ignored.
 */
package com.obvadex.admediation.base;

import android.app.Activity;
import android.content.Context;

import com.obvadex.ad.config.AdConfig;
import com.obvadex.ad.report.BiEventReporter;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.sdkutils.AdHttpUtils;
import com.obvadex.admediation.sdkutils.AppInfoCollector;
import com.obvadex.admediation.sdkutils.ThreadPool;
import com.obvadex.b.global.ObvaDexDispatcher;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

/**
 * The reporting and callback helpers read only their own arguments, never these fields, so they
 * work even on an instance whose initData has not run yet.
 */
public abstract class DnBaseUnionAd {
    /**
     * Caller-side request description; initData reads codeId, orientation, view size and ad count
     * from it.
     */
    public ObvaDexAD obvaDexAD;
    /**
     * Server-side config for one union ad; initData reads the ids, price, download tip, source and
     * extra info from it.
     */
    public NewAdInfo.DataBean dataBean;
    /**
     * Stored Activity; the reporting helpers take their own Context argument and do not read this
     * field.
     */
    public Activity context;
    public String reqid;
    public String extendInfo;
    /**
     * Always a String after initData, because it is built by concatenation; a numeric id 123
     * becomes "123".
     */
    public String appId;//联盟appid
    public String positionId;//联盟广告位id
    protected String allianceAggregationPlaceId;  //广告位联盟id
    public String aid;//广告id
    /**
     * The caller's position id from obvaDexAD, distinct from positionId, which comes from the
     * union info in dataBean.
     */
    public String codeId;
    protected int downloadTip;
    /**
     * Never 0 after initData, because 0 is replaced by 1 there.
     */
    protected int rewardOrientation;
    protected int adFrom;

    /**
     * Defaults to 0; initData does not set it.
     */
    public int listPosition = 0;
    /**
     * The default 1 holds only until initData overwrites it with its argument.
     */
    protected int mBindingType = 1;

    /**
     * Whole-number view size; initData drops any fraction from the values obvaDexAD gives.
     */
    protected int mWidth;
    protected int mHeight;
    /**
     * Number of ads requested, copied from obvaDexAD.getCount().
     */
    protected int mAdCount;
    /**
     * Kept as the raw String from dataBean; it is not parsed or checked here.
     */
    public String price;
    /**
     * Both flags start false, and nothing in this class writes them.
     */
    protected boolean isHaveError;
    protected boolean isHavePlay;

    /** Releases the network ad; loaders that hold one override it. */
    public void destroy() {
    }

    /**
     * Must run before any field is read. dataBean, its union info and obvaDexAD must be non-null,
     * or this throws a NullPointerException. The derived fields such as price and codeId are read
     * once here, and later changes to obvaDexAD or dataBean do not update them.
     */
    protected void initData(Activity context, ObvaDexAD obvaDexAD, NewAdInfo.DataBean dataBean, String reqid, int mBindingType) {
        // The four plain assignments come first, so if dataBean is null the NullPointerException
        // on the next read leaves these four set and the derived fields untouched.
        this.dataBean = dataBean;
        this.context = context;
        this.obvaDexAD = obvaDexAD;
        this.reqid = reqid;
        extendInfo = dataBean.getExtra_info();
        // Concatenation with "" turns any id into text; a null reference would become the text
        // "null" rather than throwing.
        appId = dataBean.getUnionInfo().getAppId() + "";
        positionId = dataBean.getUnionInfo().getPositionId();
        allianceAggregationPlaceId = dataBean.getAlliance_aggregation_place_id();
        aid = dataBean.getAid();
        price = dataBean.getPrice();
        codeId = obvaDexAD.getPositionid();
        downloadTip = dataBean.getDownload_tip();
        rewardOrientation = obvaDexAD.getOrientation();
        adFrom = dataBean.getAd_from();
        // An orientation of 0 is treated as unset and becomes 1; any other value, such as 2, is
        // kept as given.
        if (rewardOrientation == 0) {
            rewardOrientation = 1;
        }
        // The cast truncates, so a width of 359.9 becomes 359.
        mWidth = (int) obvaDexAD.getExpressViewWidth();
        mHeight = (int) obvaDexAD.getExpressViewHeight();
        mAdCount = obvaDexAD.getCount();
        // Assigned last, replacing the field's default of 1 with the caller's binding type.
        this.mBindingType = mBindingType;
    }

    /***************************************** 数据上报 *******************************************/

    /**
     * @param eventType        事件类型
     * @param unionAppId       联盟广告appId
     * @param unionPositionId  联盟的广告位ID
     * @param aid              广告id
     * @param reqid            请求广告的reqid
     * @param price            联盟广告价格
     * @param ecpm             广告的ecpm
     */
    public void UpLoadSever(final Context context, final String aid, final String unionAppId, final String codeId, final String unionPositionId, final String reqid, final String price, final String ecpm, final int eventType, final int biAdYpe) {
        // Both branches queue the same task, so the report always runs on a pool thread and this
        // method returns before any network work starts.
        if (AppInfoCollector.isMainThread()) {
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The event parameters are built on the worker thread, and
                        // statCollectionUrl is read when the task runs, not when it is queued.
                        String eventParams = AdHttpUtils.buildEventParams(context, aid, unionAppId, codeId, unionPositionId, reqid, price, ecpm, eventType, biAdYpe);
                        AdHttpUtils.reportDnServerEvent(AdConfig.getInstance().statCollectionUrl, eventParams, reqid, eventType, codeId, ecpm);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Off the main thread the work is still queued rather than run inline, so the calling
            // thread is not blocked by the upload either.
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String eventParams = AdHttpUtils.buildEventParams(context, aid, unionAppId, codeId, unionPositionId, reqid, price, ecpm, eventType, biAdYpe);
                        AdHttpUtils.reportDnServerEvent(AdConfig.getInstance().statCollectionUrl, eventParams, reqid, eventType, codeId, ecpm);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void UpLoadBI(Context context, String actName, ObvaDexAD obvaDexAD, NewAdInfo.DataBean dataBean, String errorcode, String errormsg, String reqid, String extra_info, int biAdYpe) {
        // On the main thread the dispatch runs synchronously and has finished by the time this
        // method returns.
        if (AppInfoCollector.isMainThread()) {
            // Values are passed by position in a nine-element Object array, with biAdYpe boxed as
            // an Integer; reordering them changes which value lands in each slot.
            ObvaDexDispatcher.dispatcher(BiEventReporter.class, new Object[]{context, actName, obvaDexAD, dataBean, errorcode, errormsg, reqid, extra_info, biAdYpe});
        } else {
            // From another thread the dispatch is posted and runs later on the main thread; it
            // uses the captured references, so any changes made to obvaDexAD or dataBean before it
            // runs are what it sees.
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ObvaDexDispatcher.dispatcher(BiEventReporter.class, new Object[]{context, actName, obvaDexAD, dataBean, errorcode, errormsg, reqid, extra_info, biAdYpe});
                }
            });
        }
    }

    /***************************************** 开屏广告回调 ********************************************/
    public void SplashOnShow(ObvaDexAdNative.SplashListener splashListener) {
        // Every callback helper below follows this shape: inline on the main thread, so the
        // listener has already fired when the helper returns; otherwise it is posted without delay
        // to the main handler, and those posts run in the order they were made.
        if (AppInfoCollector.isMainThread()) {
            // A null listener is skipped without error, so a loader can call these helpers whether
            // or not the app registered a listener.
            if (splashListener != null) {
                splashListener.onAdShow();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The check is repeated inside the posted task because the off-thread path
                    // never reaches the outer check.
                    if (splashListener != null) {
                        splashListener.onAdShow();
                    }
                }
            });
        }
    }

    /**
     * Same dispatch as SplashOnShow, but forwards the click. No helper here removes duplicates, so
     * two calls fire the listener twice.
     */
    public void SplashOnClicked(ObvaDexAdNative.SplashListener splashListener) {
        if (AppInfoCollector.isMainThread()) {
            if (splashListener != null) {
                splashListener.onAdClicked();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (splashListener != null) {
                        splashListener.onAdClicked();
                    }
                }
            });
        }
    }

    /**
     * Forwards the dismissal; ordering against the show and click helpers is left to the caller.
     */
    public void SplashOnADDismissed(ObvaDexAdNative.SplashListener splashListener) {
        if (AppInfoCollector.isMainThread()) {
            if (splashListener != null) {
                splashListener.onAdDismissed();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (splashListener != null) {
                        splashListener.onAdDismissed();
                    }
                }
            });
        }
    }

    /**
     * Forwards the load event to the splash listener.
     */
    public void SplashOnAdLoad(ObvaDexAdNative.SplashListener splashListener) {
        if (AppInfoCollector.isMainThread()) {
            if (splashListener != null) {
                splashListener.onAdLoad();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (splashListener != null) {
                        splashListener.onAdLoad();
                    }
                }
            });
        }
    }

    /**
     * Forwards the present event; it is a separate listener method from onAdShow.
     */
    public void SplashOnPresent(ObvaDexAdNative.SplashListener splashListener) {
        if (AppInfoCollector.isMainThread()) {
            if (splashListener != null) {
                splashListener.onAdPresent();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (splashListener != null) {
                        splashListener.onAdPresent();
                    }
                }
            });
        }
    }

    /**
     * errMsg is passed through unchanged, including null.
     */
    public void SplashNoAD(ObvaDexAdNative.SplashListener splashListener, String errMsg) {
        if (AppInfoCollector.isMainThread()) {
            if (splashListener != null) {
                splashListener.onNoAD(errMsg);
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (splashListener != null) {
                        splashListener.onNoAD(errMsg);
                    }
                }
            });
        }
    }

    /**
     * The String parameter adFrom hides the int field of the same name, so the listener gets the
     * argument, not the field.
     */
    public void SplashExtendExtra(String adFrom, ObvaDexAdNative.SplashListener splashListener) {
        if (AppInfoCollector.isMainThread()) {
            if (splashListener != null) {
                splashListener.extendExtra(adFrom);
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (splashListener != null) {
                        splashListener.extendExtra(adFrom);
                    }
                }
            });
        }
    }


    /***************************************** 激励/全屏视频回调 ******************************************/
    public void FSVideoAdClick(ObvaDexAdNative.FullSreenVideoListener fullSreenVideoListener) {
        // Full-screen and reward video share one listener type; each helper in this section maps
        // to exactly one method of it.
        if (AppInfoCollector.isMainThread()) {
            if (fullSreenVideoListener != null) {
                fullSreenVideoListener.onAdClick();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (fullSreenVideoListener != null) {
                        fullSreenVideoListener.onAdClick();
                    }
                }
            });
        }
    }

    /**
     * Forwards the show event to the video listener.
     */
    public void FSVideoAdShow(ObvaDexAdNative.FullSreenVideoListener fullSreenVideoListener) {
        if (AppInfoCollector.isMainThread()) {
            if (fullSreenVideoListener != null) {
                fullSreenVideoListener.onAdShow();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (fullSreenVideoListener != null) {
                        fullSreenVideoListener.onAdShow();
                    }
                }
            });
        }
    }

    /**
     * Forwards the close event.
     */
    public void FSVideoAdClose(ObvaDexAdNative.FullSreenVideoListener fullSreenVideoListener) {
        if (AppInfoCollector.isMainThread()) {
            if (fullSreenVideoListener != null) {
                fullSreenVideoListener.onAdClose();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (fullSreenVideoListener != null) {
                        fullSreenVideoListener.onAdClose();
                    }
                }
            });
        }
    }

    /**
     * Forwards completion as onVideoComplete, separate from the close event.
     */
    public void FSVideoAdComplete(ObvaDexAdNative.FullSreenVideoListener fullSreenVideoListener) {
        if (AppInfoCollector.isMainThread()) {
            if (fullSreenVideoListener != null) {
                fullSreenVideoListener.onVideoComplete();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (fullSreenVideoListener != null) {
                        fullSreenVideoListener.onVideoComplete();
                    }
                }
            });
        }
    }

    /**
     * Loaded and cached are two separate events; nothing here enforces their order, but two posts
     * from the same worker thread reach the main thread in the order they were made.
     */
    public void FSVideoAdLoad(ObvaDexAdNative.FullSreenVideoListener fullSreenVideoListener) {
        if (AppInfoCollector.isMainThread()) {
            if (fullSreenVideoListener != null) {
                fullSreenVideoListener.onVideoLoad();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (fullSreenVideoListener != null) {
                        fullSreenVideoListener.onVideoLoad();
                    }
                }
            });
        }
    }

    /**
     * Forwards the cached event as onVideoCached.
     */
    public void FSVideoAdCached(ObvaDexAdNative.FullSreenVideoListener fullSreenVideoListener) {
        if (AppInfoCollector.isMainThread()) {
            if (fullSreenVideoListener != null) {
                fullSreenVideoListener.onVideoCached();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (fullSreenVideoListener != null) {
                        fullSreenVideoListener.onVideoCached();
                    }
                }
            });
        }
    }

    /**
     * Both code and message are forwarded as given; no mapping or default is applied.
     */
    public void FSVideoError(final int code, final String errMsg, ObvaDexAdNative.FullSreenVideoListener fullSreenVideoListener) {
        if (AppInfoCollector.isMainThread()) {
            if (fullSreenVideoListener != null) {
                fullSreenVideoListener.onError(code, errMsg);
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (fullSreenVideoListener != null) {
                        fullSreenVideoListener.onError(code, errMsg);
                    }
                }
            });
        }
    }

    /**
     * Forwards a skip as onSkippedVideo.
     */
    public void FSVideoSkip(ObvaDexAdNative.FullSreenVideoListener fullSreenVideoListener) {
        if (AppInfoCollector.isMainThread()) {
            if (fullSreenVideoListener != null) {
                fullSreenVideoListener.onSkippedVideo();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (fullSreenVideoListener != null) {
                        fullSreenVideoListener.onSkippedVideo();
                    }
                }
            });
        }
    }

    /***************************************** 插屏广告回调 ********************************************/
    public void InterstitalClick(ObvaDexAdNative.ObvadexInterstitialADListener interstitialADListener) {
        // The interstitial helpers forward click, show, exposure and close as four separate
        // listener methods.
        if (AppInfoCollector.isMainThread()) {
            if (interstitialADListener != null) {
                interstitialADListener.onADClicked();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (interstitialADListener != null) {
                        interstitialADListener.onADClicked();
                    }
                }
            });
        }
    }

    /**
     * Forwards the show event to the interstitial listener.
     */
    public void InterstitalShow(ObvaDexAdNative.ObvadexInterstitialADListener interstitialADListener) {
        if (AppInfoCollector.isMainThread()) {
            if (interstitialADListener != null) {
                interstitialADListener.onAdShow();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (interstitialADListener != null) {
                        interstitialADListener.onAdShow();
                    }
                }
            });
        }
    }

    /**
     * Exposure is forwarded separately from show, so a loader that reports both fires two distinct
     * callbacks.
     */
    public void InterstitalExposure(ObvaDexAdNative.ObvadexInterstitialADListener interstitialADListener) {
        if (AppInfoCollector.isMainThread()) {
            if (interstitialADListener != null) {
                interstitialADListener.onADExposure();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (interstitialADListener != null) {
                        interstitialADListener.onADExposure();
                    }
                }
            });
        }
    }

    /**
     * Forwards the close event to onADClosed.
     */
    public void InterstitalClosed(ObvaDexAdNative.ObvadexInterstitialADListener interstitialADListener) {
        if (AppInfoCollector.isMainThread()) {
            if (interstitialADListener != null) {
                interstitialADListener.onADClosed();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (interstitialADListener != null) {
                        interstitialADListener.onADClosed();
                    }
                }
            });
        }
    }

    /**************************************** banner广告回调 ********************************************/
    public void BannerShowAd(ObvaDexAdNative.ObvaDexBannerADListener obvaDexBannerADListener) {
        // The banner helpers use a separate listener type, with the same main-thread rule and null
        // check.
        if (AppInfoCollector.isMainThread()) {
            if (obvaDexBannerADListener != null) {
                obvaDexBannerADListener.onAdShow();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (obvaDexBannerADListener != null) {
                        obvaDexBannerADListener.onAdShow();
                    }
                }
            });
        }
    }


    /**
     * Forwards the banner click.
     */
    public void BannerADClicked(ObvaDexAdNative.ObvaDexBannerADListener obvaDexBannerADListener) {
        if (AppInfoCollector.isMainThread()) {
            if (obvaDexBannerADListener != null) {
                obvaDexBannerADListener.onADClicked();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (obvaDexBannerADListener != null) {
                        obvaDexBannerADListener.onADClicked();
                    }
                }
            });
        }

    }

    /**
     * Forwards the banner exposure.
     */
    public void BannerADExposure(ObvaDexAdNative.ObvaDexBannerADListener obvaDexBannerADListener) {
        if (AppInfoCollector.isMainThread()) {
            if (obvaDexBannerADListener != null) {
                obvaDexBannerADListener.onADExposure();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (obvaDexBannerADListener != null) {
                        obvaDexBannerADListener.onADExposure();
                    }
                }
            });
        }
    }

    /**
     * Forwards the banner close.
     */
    public void BannerADClosed(ObvaDexAdNative.ObvaDexBannerADListener obvaDexBannerADListener) {
        if (AppInfoCollector.isMainThread()) {
            if (obvaDexBannerADListener != null) {
                obvaDexBannerADListener.onADClosed();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (obvaDexBannerADListener != null) {
                        obvaDexBannerADListener.onADClosed();
                    }
                }
            });
        }
    }

    /**
     * The message goes to onAdError unchanged, including null.
     */
    public void BannerError(final String errMsg, ObvaDexAdNative.ObvaDexBannerADListener obvaDexBannerADListener) {
        if (AppInfoCollector.isMainThread()) {
            if (obvaDexBannerADListener != null) {
                obvaDexBannerADListener.onAdError(errMsg);
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (obvaDexBannerADListener != null) {
                        obvaDexBannerADListener.onAdError(errMsg);
                    }
                }
            });
        }
    }


    /***************************************** 模板广告回调 *********************************************/

    public void TempAdError(final String errInfo, ObvaDexAdNative.ObvaDexTemplateListener obvaDexTemplateListener) {
        // Template helpers use a fourth listener type; this forwards the error text unchanged.
        if (AppInfoCollector.isMainThread()) {
            if (obvaDexTemplateListener != null) {
                obvaDexTemplateListener.onAdError(errInfo);
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (obvaDexTemplateListener != null) {
                        obvaDexTemplateListener.onAdError(errInfo);
                    }
                }
            });
        }
    }

    /**
     * Forwards the template exposure.
     */
    public void TempADExposure(ObvaDexAdNative.ObvaDexTemplateListener obvaDexTemplateListener) {
        if (AppInfoCollector.isMainThread()) {
            if (obvaDexTemplateListener != null) {
                obvaDexTemplateListener.onADExposure();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (obvaDexTemplateListener != null) {
                        obvaDexTemplateListener.onADExposure();
                    }
                }
            });
        }
    }

    /**
     * Forwards the template click.
     */
    public void TempADClicked(ObvaDexAdNative.ObvaDexTemplateListener obvaDexTemplateListener) {
        if (AppInfoCollector.isMainThread()) {
            if (obvaDexTemplateListener != null) {
                obvaDexTemplateListener.onADClicked();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (obvaDexTemplateListener != null) {
                        obvaDexTemplateListener.onADClicked();
                    }
                }
            });
        }
    }

    /**
     * Maps to the listener's onAdClose, whose name differs from the onADClosed used by the banner
     * and interstitial listeners.
     */
    public void TempADClosed(ObvaDexAdNative.ObvaDexTemplateListener obvaDexTemplateListener) {
        if (AppInfoCollector.isMainThread()) {
            if (obvaDexTemplateListener != null) {
                obvaDexTemplateListener.onAdClose();
            }
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (obvaDexTemplateListener != null) {
                        obvaDexTemplateListener.onAdClose();
                    }
                }
            });
        }
    }

}
