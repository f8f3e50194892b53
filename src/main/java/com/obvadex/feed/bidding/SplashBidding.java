/*
 * Runs a timed splash-ad auction across several ad platforms and shows the winner. loadAds creates
 * one platform loader per server entry by reflection and starts every load at once. Entries that
 * load before the timeout go into mBiddingList and are mapped back to their loader in splashMap.
 * When parallelTimeout elapses, a main-thread task sorts the list by price, treats the last entry
 * as the winner, sends win or loss notices to the bidding platforms and uploads BI events.
 * showSplash then hands the container to the winner's loader, so it only makes sense after loadAds
 * and after that task has run.
 */
package com.obvadex.feed.bidding;

import android.app.Activity;
import android.view.ViewGroup;

import com.obvadex.ad.config.AdConfig;
import com.obvadex.admediation.adimpl.splash.DnBaseSplash;
import com.obvadex.admediation.adimpl.splash.DnSplashBD;
import com.obvadex.admediation.adimpl.splash.DnSplashYLH;
import com.obvadex.admediation.base.DnBaseBiddingAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.AdPriceSorter;
import com.obvadex.admediation.sdkutils.DnReflectUtils;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description 开屏广告竞价
 */
public class SplashBidding extends DnBaseBiddingAd {
    /**
     * Passed to every platform loader and also told onNoAD or onAdLoad by the auction itself.
     */
    private ObvaDexAdNative.SplashListener     listener;
    /**
     * Keyed by the DataBean a loader reports in onSuccess. It stays null until loadAds runs, which
     * showSplash checks before using it.
     */
    private HashMap<NewAdInfo.DataBean, DnBaseSplash> splashMap = null;
    /**
     * Platform number of the winning entry, set in the timeout task and printed in the loss-report
     * log lines.
     */
    private int                               topAdFrom;
    /**
     * Winning price parsed as an int and passed to the YLH win and loss notifications. A price
     * that is not integer text makes Integer.parseInt throw inside the timeout task.
     */
    private int                               bidPrice;

    /**
     * Loader of the ad_from 1 entry, kept so biddingSuccess or biddingFail can be sent to it
     * later. With several such entries, the last one in the list overwrites the earlier ones.
     */
    private DnSplashBD                        bdSplash;
    /**
     * Set only for ad_from 5 entries whose alliance_bidding_type is 1, so non-bidding YLH entries
     * never receive win or loss notices.
     */
    private DnSplashYLH                       ylhSplash;

    /**
     * Only stores the request context. Nothing is requested until loadAds runs, and showSplash
     * has nothing to show before the timeout task has filled mBiddingList.
     */
    public SplashBidding(Activity activity, List<NewAdInfo.DataBean> dataBeanList, ObvaDexAD obvaDexAD, String reqid, ObvaDexAdNative.SplashListener listener) {
        mActivity = activity;
        mDataBeanList = dataBeanList;
        mObvaDexAD = obvaDexAD;
        mReqid = reqid;
        this.listener = listener;
    }

    /**
     * Starts all loads and posts the timeout task that settles the auction. It must run before
     * showSplash, because it creates splashMap and mBiddingList.
     */
    public void loadAds() {
        //初始化需要的数据
        splashMap = new HashMap<>();
        mBiddingList = new ArrayList<>();
        // A null list counts as size 0 here, and the check below then takes the same early exit.
        int size = mDataBeanList == null ? 0 : mDataBeanList.size();
        // The early return posts no timeout task, so no auction runs and showSplash finds nothing
        // to show.
        if (mDataBeanList == null || mDataBeanList.size() <= 0) {
            if (listener != null) {
                listener.onNoAD("SDK服务器返回的数据列表为空!");
            }
            return;
        }
        for (int i = 0; i < size; i++) {
            DnBaseSplash dnSplashAd = null;
            // 平台编号：0 ZK，1 BD，3 CSJ，5 YLH
            int adFrom = mDataBeanList.get(i).getAd_from();
            String className = "";
            // Any ad_from other than 0, 1, 3 or 5 leaves dnSplashAd null, so that entry is never
            // loaded and can never join the bidding.
            switch (adFrom) {
                case 0:
                    className = "com.obvadex.admediation.adimpl.splash.DnSplashZK";
                    dnSplashAd = (DnBaseSplash) DnReflectUtils.getClassInstance(className);
                    break;
                case 1:
                    className = "com.obvadex.admediation.adimpl.splash.DnSplashBD";
                    dnSplashAd = (DnBaseSplash) DnReflectUtils.getClassInstance(className);
                    break;
                case 3:
                    className = "com.obvadex.admediation.adimpl.splash.DnSplashCSJ";
                    dnSplashAd = (DnBaseSplash) DnReflectUtils.getClassInstance(className);
                    break;
                case 5:
                    className = "com.obvadex.admediation.adimpl.splash.DnSplashYLH";
                    dnSplashAd = (DnBaseSplash) DnReflectUtils.getClassInstance(className);
                    break;
            }
            if (dnSplashAd != null) {
                // Final copy captured by the callback, so each success is mapped to the loader
                // that produced it.
                final DnBaseSplash currentSplash = dnSplashAd;
                dnSplashAd.loadSplash(mActivity, mDataBeanList.get(i), mObvaDexAD, listener, mReqid, 2, new DnPreloadAdCallBack() {
                    @Override
                    public void onError(int adPlatFormId, int errorCode, String message) {
                        // Sets load-error flags. BD errors set the flag for any code, while YLH
                        // errors set it only when errorCode is 0. The loss reports read these
                        // flags to skip a timeout report for a platform that had already failed.
                        if (adPlatFormId == 1) {
                            mBidBDLoadError = true;
                        } else if (adPlatFormId == 5 && errorCode == 0) {
                            mBidYLHLoadError = true;
                        }
                        AdLogger.logDebug("Splash binding ad load fail ,adPlatFormId=" + adPlatFormId + ",mIsTimeOut:" + mIsTimeOut);
                    }

                    @Override
                    public void onSuccess(int adPlatFormId, NewAdInfo.DataBean dataBean) {
                        AdLogger.logDebug("Splash binding ad load success ,adPlatFormId=" + adPlatFormId + ",mIsTimeOut:" + mIsTimeOut);
                        // Results that arrive after the timeout are dropped, so the list cannot
                        // change after it has been sorted and the winner picked.
                        if (!mIsTimeOut) {
                            // The same DataBean instance is the key here and the element in
                            // mBiddingList. showSplash relies on this to find the view for the
                            // winning entry after sorting.
                            splashMap.put(dataBean, currentSplash);
                            mBiddingList.add(dataBean);
                        }
                    }
                });
            }

            // Records the BD entry whether or not it ever loads. The loss reports need this to
            // send a timeout notice when BD did not answer in time.
            if (adFrom == 1) {
                mIsHaveBD = true;
                mBDBean = mDataBeanList.get(i);
                bdSplash = (DnSplashBD) dnSplashAd;
            }
            if (adFrom == 5 && mDataBeanList.get(i).getAlliance_bidding_type() == 1) {
                mIsHaveYLH = true;
                mYlHBean = mDataBeanList.get(i);
                ylhSplash = (DnSplashYLH) dnSplashAd;
            }
        }

        // Runs on the main handler after parallelTimeout, however many loads have finished by
        // then.
        AdConfig.getInstance().mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 关闭对所有平台回调的监听,走如下的逻辑,回调指定的数据给联盟
                mIsTimeOut = true;
                // When no platform succeeded in time, the listener only gets onNoAD, and no BI
                // events or platform notices are sent.
                if (mBiddingList == null || mBiddingList.size() <= 0) {
                    if (listener != null) {
                        listener.onNoAD("在规定的超时时间内联盟SDK没有返回合适的广告");
                    }
                    return;
                }
                //排序返回的数据
                List<NewAdInfo.DataBean> dataBeans = mBiddingList;
                AdPriceSorter.sortByPrice(dataBeans);
                mBiddingList = dataBeans;
                // onAdLoad fires before the notices and uploads, and mBiddingList is already
                // sorted at this point, so showSplash can be called right away.
                if (listener != null) {
                    listener.onAdLoad();
                }

                //开始构建json数据
                bidJsonArray = AdPriceSorter.buildBindingJson(mBiddingList, "Splash");
                AdLogger.logDebug("Splash bindingList ," + "bid_win_list= " + bidJsonArray.toString());
                // 获取最后一个元素，也就是最高价的数据
                NewAdInfo.DataBean dataBean = mBiddingList.get(mBiddingList.size() - 1);
                dataBean.setBid_win_list(bidJsonArray);
                // The "radd" upload for the winner comes before any platform notice. The "bid_win"
                // upload at the end runs for every case in the switch, including an unknown
                // platform.
                UpLoadBI(mActivity, "radd", mObvaDexAD, dataBean, "", "", mReqid, dataBean.getExtra_info(), 1);
                //判断哪个是排名第一的
                topAdFrom = dataBean.getAd_from();
                bidPrice = Integer.parseInt(dataBean.getPrice());
                // Ad_from 0 and 3 and non-bidding YLH send loss notices to both bidding platforms.
                // A bidding YLH win notifies YLH and then reports BD as the loser. A BD win
                // notifies BD and then reports YLH as the loser.
                switch (topAdFrom) {
                    case 0:
                    case 3:
                        AdLogger.logDebug("Splash bindingList ," + "ZK or CSJ is highest price,platformNum: " + topAdFrom);
                        reportLosersWhenOtherHighest();
                        break;
                    case 5:
                        if (dataBean.getAlliance_bidding_type() == 1) {
                            AdLogger.logDebug("Splash bindingList ," + "YLH is highest price");
                            if (ylhSplash != null && ylhSplash.splashAD != null) {
                                ylhSplash.splashAD.sendWinNotification(bidPrice);
                            }
                            reportBdBidLose();
                        } else {
                            AdLogger.logDebug("Splash bindingList ," + "NoBidding YLH is highest price");
                            reportLosersWhenOtherHighest();
                        }
                        break;
                    case 1:
                        AdLogger.logDebug("Splash bindingList ," + "BD is highest price");
                        // BD is sent the runner-up's price as its clearing price. For example, a
                        // sorted list [300, 500, 800] with BD at 800 passes "500". A single entry
                        // passes its own price.
                        if (mBiddingList.size() > 1) {
                            if (bdSplash != null && bdSplash.splashAd != null) {
                                bdSplash.splashAd.biddingSuccess(mBiddingList.get(mBiddingList.size() - 2).getPrice());
                            }
                        } else {
                            if (bdSplash != null && bdSplash.splashAd != null) {
                                bdSplash.splashAd.biddingSuccess(dataBean.getPrice());
                            }
                        }
                        reportYlhBidLose();
                        break;
                    default:
                        break;
                }
                UpLoadBI(mActivity, "bid_win", mObvaDexAD, dataBean, "", "", mReqid, dataBean.getExtra_info(), 1);
            }
        }, AdConfig.getInstance().parallelTimeout);
    }

    /**
     * 当有其他平台出价最高时
     */
    private void reportLosersWhenOtherHighest() {
        // Finds which bidding platforms loaded before the timeout. If a platform appears more than
        // once, the last match is the one kept.
        for (int m = 0; m < mBiddingList.size(); m++) {
            NewAdInfo.DataBean dataBean = mBiddingList.get(m);
            int adFrom = dataBean.getAd_from();
            if (adFrom == 5 && dataBean.getAlliance_bidding_type() == 1) {
                mBidIsHaveYLH = true;
                mYLHBidLoseData = dataBean;
            } else if (adFrom == 1) {
                mBidIsHaveBD = true;
                mBDBidLoseData = dataBean;
            }
        }

        // mIsHaveYLH means a bidding YLH entry was requested. A YLH entry that loaded in time is
        // reported as an auction loss with code 10020. One that never answered is reported as a
        // timeout with code 10004. One whose load had already failed gets no report.
        if (mIsHaveYLH) {
            if (mBidIsHaveYLH) {
                AdLogger.logDebug("Splash bindingList ," + "ZK or CSJ is highest price, but ylh is also success, ylh bid lose ,platformNum: " + topAdFrom);
                if (mYLHBidLoseData != null) {
                    mYLHBidLoseData.setBid_win_list(bidJsonArray);
                    // extendInfo is a shared field, so when no loss entry is set here it keeps
                    // whatever value was assigned earlier.
                    extendInfo = mYLHBidLoseData.getExtra_info();
                }
                if (ylhSplash != null && ylhSplash.splashAD != null) {
                    ylhSplash.splashAD.sendLossNotification(bidPrice, 1, "2");
                }

                UpLoadBI(mActivity, "bid_lose", mObvaDexAD, mYLHBidLoseData, "10020", "广告竞价失败", mReqid, extendInfo, 1);
            } else {
                if (!mBidYLHLoadError) {
                    if (mYlHBean != null) {
                        AdLogger.logDebug("Splash bindingList ," + "ZK or CSJ is highest price, but ylh is timeout, ylh bid lose ,platformNum: " + topAdFrom);
                        mYlHBean.setBid_win_list(bidJsonArray);
                        extendInfo = mYlHBean.getExtra_info();

                    }
                    if (ylhSplash != null && ylhSplash.splashAD != null) {
                        ylhSplash.splashAD.sendLossNotification(bidPrice, 2, "2");
                    }
                    UpLoadBI(mActivity, "bid_lose", mObvaDexAD, mYlHBean, "10004", "广告请求超时", mReqid, extendInfo, 1);
                }
            }
        }
        // BD follows the same three cases as YLH. Its SDK call gets "203" for an auction loss and
        // "100" for a timeout.
        if (mIsHaveBD) {
            if (mBidIsHaveBD) {
                AdLogger.logDebug("Splash bindingList ," + "ZK or CSJ is highest price, but bd is also success, bd bid lose ,platformNum: " + topAdFrom);
                if (bdSplash != null && bdSplash.splashAd != null) {
                    bdSplash.splashAd.biddingFail("203");
                }
                if (mBDBidLoseData != null) {
                    mBDBidLoseData.setBid_win_list(bidJsonArray);
                    extendInfo = mBDBidLoseData.getExtra_info();
                }

                UpLoadBI(mActivity, "bid_lose", mObvaDexAD, mBDBidLoseData, "10020", "广告竞价失败", mReqid, extendInfo, 1);
            } else {
                if (!mBidBDLoadError) {
                    if (mBDBean != null) {
                        AdLogger.logDebug("Splash bindingList ," + "ZK or CSJ is highest price, but bd is timeout, bd bid lose ,platformNum: " + topAdFrom);
                        mBDBean.setBid_win_list(bidJsonArray);
                        extendInfo = mBDBean.getExtra_info();
                    }
                    if (bdSplash != null && bdSplash.splashAd != null) {
                        bdSplash.splashAd.biddingFail("100");
                    }

                    UpLoadBI(mActivity, "bid_lose", mObvaDexAD, mBDBean, "10004", "广告请求超时", mReqid, extendInfo, 1);
                }
            }
        }
    }

    /**
     * 百度出价最高时，处理 YLH 的竞败上报
     */
    private void reportYlhBidLose() {
        // Here any entry with ad_from 5 counts as the YLH loser, without checking
        // alliance_bidding_type.
        if (mIsHaveYLH) {
            for (int m = 0; m < mBiddingList.size(); m++) {
                NewAdInfo.DataBean dataBean = mBiddingList.get(m);
                int adFrom = dataBean.getAd_from();
                if (adFrom == 5) {
                    mBidIsHaveYLH = true;
                    mYLHBidLoseData = dataBean;
                }
            }
            if (mBidIsHaveYLH) {
                if (ylhSplash != null && ylhSplash.splashAD != null) {
                    ylhSplash.splashAD.sendLossNotification(bidPrice, 1, "2");
                }
                AdLogger.logDebug("Splash bindingList ," + "YLH bidding fail bid_lose");
                // mYLHBidLoseData comes from the loop above, so its bid_win_list and extra_info
                // belong to the YLH entry that loaded in time.
                mYLHBidLoseData.setBid_win_list(bidJsonArray);
                UpLoadBI(mActivity, "bid_lose", mObvaDexAD, mYLHBidLoseData, "10020", "广告竞价失败", mReqid, mYLHBidLoseData.getExtra_info(), 1);
            } else {
                if (!mBidYLHLoadError) {
                    AdLogger.logDebug("Splash bindingList ," + "YLH not load timeOut");
                    // The timeout notice and its upload happen only when the YLH SDK object
                    // exists. Without it, no bid_lose event is uploaded.
                    if (ylhSplash != null && ylhSplash.splashAD != null) {
                        ylhSplash.splashAD.sendLossNotification(bidPrice, 2, "2");
                        if (mYlHBean != null) {
                            AdLogger.logDebug("Splash bindingList ," + "YLH timeout bid_lose");
                            mYlHBean.setBid_win_list(bidJsonArray);
                            extendInfo = mYlHBean.getExtra_info();
                        }

                        UpLoadBI(mActivity, "bid_lose", mObvaDexAD, mYlHBean, "10004", "广告请求超时", mReqid, extendInfo, 1);
                    }
                } else {
                    AdLogger.logDebug("Splash bindingList ," + "YLH load fail");
                }
            }
        }
    }

    /**
     * YLH 出价最高时，处理百度的竞败上报
     */
    private void reportBdBidLose() {
        if (mIsHaveBD) {
            // Picks the last ad_from 1 entry that loaded before the timeout as the BD loser.
            for (int m = 0; m < mBiddingList.size(); m++) {
                NewAdInfo.DataBean dataBean = mBiddingList.get(m);
                int adFrom = dataBean.getAd_from();
                if (adFrom == 1) {
                    mBidIsHaveBD = true;
                    mBDBidLoseData = dataBean;
                }
            }
            if (mBidIsHaveBD) {
                if (bdSplash != null && bdSplash.splashAd != null) {
                    bdSplash.splashAd.biddingFail("203");
                }
                AdLogger.logDebug("Splash bindingList ," + "BD bidding fail bid_lose");
                if (mBDBidLoseData != null) {
                    mBDBidLoseData.setBid_win_list(bidJsonArray);
                }
                UpLoadBI(mActivity, "bid_lose", mObvaDexAD, mBDBidLoseData, "10020", "广告竞价失败", mReqid, mBDBidLoseData.getExtra_info(), 1);
            } else {
                if (!mBidBDLoadError) {
                    AdLogger.logDebug("Splash bindingList ," + "BD load timeOut");
                    // As with YLH, the timeout upload depends on the BD SDK object being present.
                    if (bdSplash != null && bdSplash.splashAd != null) {
                        bdSplash.splashAd.biddingFail("100");
                        if (mBDBean != null) {
                            AdLogger.logDebug("Splash bindingList ," + "BD timeout bid_lose");
                            mBDBean.setBid_win_list(bidJsonArray);
                            extendInfo = mBDBean.getExtra_info();
                        }
                        UpLoadBI(mActivity, "bid_lose", mObvaDexAD, mBDBean, "10004", "广告请求超时", mReqid, extendInfo, 1);
                    }
                } else {
                    AdLogger.logDebug("Splash bindingList ," + "BD load fail");
                }
            }
        }
    }

    /**
     * Null activity or container is only logged, and both are still passed to the winner's loader.
     */
    public void showSplash(Activity activity, ViewGroup containView) {
        AdLogger.logDebug("Splash ad bidding showSplash");
        if (containView == null) {
            AdLogger.logDebug("Splash ad bidding showSplash  containView is null");
        }
        if (activity == null) {
            AdLogger.logDebug("Splash ad bidding showSplash  activity is null");
        }
        // Takes the last list entry, which is the winner once the timeout task has sorted the
        // list. It finds the loader through splashMap by the same DataBean instance.
        if (splashMap != null && mBiddingList != null && mBiddingList.size() > 0) {
            //展示
            splashMap.get(mBiddingList.get(mBiddingList.size() - 1)).showSplash(activity, containView);
        }
    }
}
