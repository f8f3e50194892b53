/*
 * Runs a timed auction among feed-ad channels and reports the result for each channel.
 * startBidding picks a loader for each configured bean by ad_from (0, 1 or 5), starts every load,
 * and records the beans that succeed before a timer posted on the main handler fires. When the
 * timer fires, the beans are sorted by price and the last entry wins. The winner's native data
 * list goes to the listener, the winning channel SDK is notified, and one of the three report
 * methods tells the losing bidding channels whether they lost on price or by timeout. The
 * inherited fields (mBiddingList, bidJsonArray, the channel flags, extendInfo) plus winPrice carry
 * state from startBidding to the report methods, so those methods only work after the timer has
 * set winPrice and bidJsonArray.
 */
package com.obvadex.feed.bidding;

import android.app.Activity;

import com.obvadex.admediation.adimpl.feed.DnBDFeedAd;
import com.obvadex.admediation.adimpl.feed.DnBaseFeed;
import com.obvadex.admediation.adimpl.feed.DnYLHFeedAd;
import com.obvadex.admediation.adimpl.feed.DnZKFeedAd;
import com.obvadex.admediation.base.DnBaseBiddingAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.DnReflectUtils;
import com.obvadex.admediation.sdkutils.AdPriceSorter;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.ad.config.AdConfig;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description 竞价逻辑处理 (高价遮蔽低价）
 */

public class FeedBidding extends DnBaseBiddingAd {
    /**
     * Maps each bean that loaded in time to the loader that produced it. The timer callback looks
     * up the winning bean here to get its native data list, so keys must be the same bean objects
     * the load callback returned.
     */
    private HashMap<NewAdInfo.DataBean, DnBaseFeed> feedByBean = null;
    /**
     * Loader created for the ad_from 1 bean. It is used to send biddingSuccess or biddingFail
     * whether or not that load succeeded. If several ad_from 1 beans are configured, it holds the
     * last one, and it is null if reflection returned no instance.
     */
    private DnBDFeedAd bdFeedAd;
    /**
     * Loader for the ad_from 5 bean whose alliance_bidding_type is 1. Win and loss notifications
     * go through its mNativeUnifiedADData.
     */
    private DnYLHFeedAd ylhFeedAd;
    /**
     * Price of the winning bean, parsed in the timer callback. Every loss and win notification
     * sends this value, so it is only meaningful after the timer has run.
     */
    private int winPrice;
    /**
     * Gets Success with the winner's data list or OnFailed. It is also handed to each loader when
     * the load starts.
     */
    private ObvaDexAdNative.ObvaDexNativesListener nativesListener;


    /**
     * Only stores the request state into inherited fields; no ad loads until startBidding is
     * called.
     */
    public FeedBidding(Activity mActivity, List<NewAdInfo.DataBean> mDataBeanList, ObvaDexAD mObvaDexAD, String mReqid, ObvaDexAdNative.ObvaDexNativesListener nativesListener) {
        this.mActivity = mActivity;
        this.mDataBeanList = mDataBeanList;
        this.mObvaDexAD = mObvaDexAD;
        this.mReqid = mReqid;
        this.nativesListener = nativesListener;
    }

    /**
     * description 竞价结果=百度最高价，竞价广点通上报竞价失败
     */
    private void reportYlhBidLose() {
        //广点通竞价失败
        if (!mIsHaveYLH) {
            return;
        }
        // A bidding ad_from 5 bean in mBiddingList means it loaded before the timeout and so lost
        // on price. Otherwise the else branch treats it as a load failure or a timeout.
        for (NewAdInfo.DataBean dataBean : mBiddingList) {
            if (dataBean.getAd_from() == 5 && dataBean.getAlliance_bidding_type() == 1) {
                mBidIsHaveYLH = true;
                mYLHBidLoseData = dataBean;//找广点通的数据补上报
            }
        }
        if (mBidIsHaveYLH) {
            AdLogger.logDebug("Feed bindingList ,BD is highest price, but YLH is also success, YLH bid lose");
            if (ylhFeedAd != null && ylhFeedAd.mNativeUnifiedADData != null) {
                // The second argument is 1 here and 2 in the timeout branch, which lets the SDK
                // tell a price loss from a timeout. Both pass the winning price.
                ylhFeedAd.mNativeUnifiedADData.sendLossNotification(winPrice, 1, "2");
            }
            if (mYLHBidLoseData != null) {
                // Attaches the sorted bid list JSON to the losing bean, and extendInfo picks up
                // that bean's extra info for the upload.
                mYLHBidLoseData.setBid_win_list(bidJsonArray);
                extendInfo = mYLHBidLoseData.getExtra_info();
            }
            UpLoadBI(mActivity, "bid_lose", mObvaDexAD, mYLHBidLoseData, "10020", "广告竞价失败", mReqid, extendInfo, 5);
        } else {
            // A load failure is logged but not reported. mBidYLHLoadError is set only when onError
            // got errorCode 0, so other error codes fall through and are reported as a timeout.
            if (mBidYLHLoadError) {
                AdLogger.logDebug("Feed bindingList ,BD is highest price, but YLH is load fail");
                return;
            }
            AdLogger.logDebug("Feed bindingList ,BD is highest price, but YLH is timeout, YLH bid lose");
            if (ylhFeedAd != null && ylhFeedAd.mNativeUnifiedADData != null) {
                ylhFeedAd.mNativeUnifiedADData.sendLossNotification(winPrice, 2, "2");
            }
            if (mYlHBean != null) {
                mYlHBean.setBid_win_list(bidJsonArray);
                extendInfo = mYlHBean.getExtra_info();
            }
            // No loaded bean exists in this branch, so the report uses the configured bean
            // mYlHBean instead, with code "10004".
            UpLoadBI(mActivity, "bid_lose", mObvaDexAD, mYlHBean, "10004", "广告请求超时", mReqid, extendInfo, 5);
        }
    }

    /**
     * description 竞价结果=竞价广点通最高价，百度上报竞价失败
     */
    private void reportBdBidLose() {
        //百度竞价失败
        if (!mIsHaveBD) {
            return;
        }
        // Any ad_from 1 bean in mBiddingList loaded in time, so it lost on price. Unlike the
        // ad_from 5 check, alliance_bidding_type is not examined here.
        for (NewAdInfo.DataBean dataBean : mBiddingList) {
            if (dataBean.getAd_from() == 1) {
                mBidIsHaveBD = true;//找百度的数据补上报
                mBDBidLoseData = dataBean;
            }
        }
        if (mBidIsHaveBD) {
            AdLogger.logDebug("Feed bindingList ,YLH is highest price, but BD is also load success, BD bid lose");
            if (mBDBidLoseData != null) {
                mBDBidLoseData.setBid_win_list(bidJsonArray);
                extendInfo = mBDBidLoseData.getExtra_info();
            }
            if (bdFeedAd != null && bdFeedAd.mNativeResponse != null) {
                // Price losses send biddingFail("203") and timeouts send "100". Both need the
                // loader and its mNativeResponse to exist.
                bdFeedAd.mNativeResponse.biddingFail("203");
            }
            UpLoadBI(mActivity, "bid_lose", mObvaDexAD, mBDBidLoseData, "10020", "广告竞价失败", mReqid, extendInfo, 5);
        } else {
            // A load error, set for any ad_from 1 onError, skips the report. Otherwise the channel
            // is reported as timed out using the configured mBDBean.
            if (mBidBDLoadError) {
                AdLogger.logDebug("Feed bindingList ,YLH is highest price, but BD load fail");
                return;
            }
            AdLogger.logDebug("Feed bindingList ,YLH is highest price, but BD load timeout, BD bid lose");
            if (mBDBean != null) {
                mBDBean.setBid_win_list(bidJsonArray);
                extendInfo = mBDBean.getExtra_info();
            }
            if (bdFeedAd != null && bdFeedAd.mNativeResponse != null) {
                bdFeedAd.mNativeResponse.biddingFail("100");
            }
            UpLoadBI(mActivity, "bid_lose", mObvaDexAD, mBDBean, "10004", "广告请求超时", mReqid, extendInfo, 5);
        }
    }

    /**
     * description 竞价结果=ZK或非竞价广点通最高价，竞价广点通和百度上报竞价失败
     */
    private void reportLosersForZk() {
        // A single pass classifies both channels. The continue stops a bidding ad_from 5 bean from
        // reaching the ad_from 1 check.
        for (NewAdInfo.DataBean dataBean : mBiddingList) {
            if (dataBean.getAd_from() == 5 && dataBean.getAlliance_bidding_type() == 1) {
                mBidIsHaveYLH = true;
                mYLHBidLoseData = dataBean;//找广点通的数据补上报
                continue;
            }
            if (dataBean.getAd_from() == 1) {
                mBidIsHaveBD = true;//找百度的数据补上报
                mBDBidLoseData = dataBean;
            }
        }
        // Each channel is handled on its own and only if it was configured. The ad_from 5
        // load-fail branch does not return, so the ad_from 1 block below still runs.
        if (mIsHaveYLH) {
            if (mBidIsHaveYLH) {
                AdLogger.logDebug("Feed bindingList ,ZK is highest price, but ylh is also success, ylh bid lose");
                if (mYLHBidLoseData != null) {
                    mYLHBidLoseData.setBid_win_list(bidJsonArray);
                    extendInfo = mYLHBidLoseData.getExtra_info();
                }
                if (ylhFeedAd != null && ylhFeedAd.mNativeUnifiedADData != null) {
                    ylhFeedAd.mNativeUnifiedADData.sendLossNotification(winPrice, 1, "2");
                }
                UpLoadBI(mActivity, "bid_lose", mObvaDexAD, mYLHBidLoseData, "10020", "广告竞价失败", mReqid, extendInfo, 5);
            } else {
                // Load failure for the bidding ad_from 5 channel: logged only, with no
                // notification or upload.
                if (mBidYLHLoadError) {
                    AdLogger.logDebug("Feed bindingList ,ZK is highest price, but ylh load fail");
                } else {
                    AdLogger.logDebug("Feed bindingList ,ZK is highest price, but ylh timeout, ylh bid lose ");
                    if (mYlHBean != null) {
                        mYlHBean.setBid_win_list(bidJsonArray);
                        extendInfo = mYlHBean.getExtra_info();
                    }
                    if (ylhFeedAd != null && ylhFeedAd.mNativeUnifiedADData != null) {
                        ylhFeedAd.mNativeUnifiedADData.sendLossNotification(winPrice, 2, "2");
                    }
                    UpLoadBI(mActivity, "bid_lose", mObvaDexAD, mYlHBean, "10004", "广告请求超时", mReqid, extendInfo, 5);
                }
            }
        }
        if (mIsHaveBD) {
            // Same price-loss and timeout split as reportBdBidLose: "203" with "10020" for a
            // loaded bean, "100" with "10004" for one that did not return.
            if (mBidIsHaveBD) {
                AdLogger.logDebug("Feed bindingList ,ZK is highest price, but BD is also success, BD bid lose");
                if (mBDBidLoseData != null) {
                    mBDBidLoseData.setBid_win_list(bidJsonArray);
                    extendInfo = mBDBidLoseData.getExtra_info();
                }
                if (bdFeedAd != null && bdFeedAd.mNativeResponse != null) {
                    bdFeedAd.mNativeResponse.biddingFail("203");
                }
                UpLoadBI(mActivity, "bid_lose", mObvaDexAD, mBDBidLoseData, "10020", "广告竞价失败", mReqid, extendInfo, 5);
            } else {
                if (mBidBDLoadError) {
                    AdLogger.logDebug("Feed bindingList ,ZK is highest price, but BD is load fail");
                    // This return only skips the ad_from 1 timeout report, because this block is
                    // the last step of the method.
                    return;
                }
                AdLogger.logDebug("Feed bindingList ,ZK is highest price, but BD is timeout, BD bid lose");
                if (mBDBean != null) {
                    mBDBean.setBid_win_list(bidJsonArray);
                    extendInfo = mBDBean.getExtra_info();
                }
                if (bdFeedAd != null && bdFeedAd.mNativeResponse != null) {
                    bdFeedAd.mNativeResponse.biddingFail("100");
                }
                UpLoadBI(mActivity, "bid_lose", mObvaDexAD, mBDBean, "10004", "广告请求超时", mReqid, extendInfo, 5);
            }
        }
    }


    /**
     * description 启动竞价：加载各渠道信息流广告，超时后选出最高价广告回调并上报竞价结果
     */
    public void startBidding() {
        // A new map and list on each call, so results from an earlier auction never mix into this
        // one.
        feedByBean = new HashMap<>();
        mBiddingList = new ArrayList<>();
        // A null or empty bean list fails at once through OnFailed, and no timer is posted.
        if (mDataBeanList != null && mDataBeanList.size() > 0) {
            for (int i = 0; i < mDataBeanList.size(); i++) {
                int from = mDataBeanList.get(i).getAd_from();
                DnBaseFeed feed = null;
                // ad_from values other than 0, 1 and 5 get no loader. A null reflection result is
                // also skipped, so that bean never takes part in the auction.
                switch (from) {
                    case 0:
                        feed = (DnBaseFeed) DnReflectUtils.getClassInstance("com.obvadex.admediation.adimpl.feed.DnZKFeedAd");
                        break;
                    case 1:
                        feed = (DnBaseFeed) DnReflectUtils.getClassInstance("com.obvadex.admediation.adimpl.feed.DnBDFeedAd");
                        break;
                    case 5:
                        feed = (DnBaseFeed) DnReflectUtils.getClassInstance("com.obvadex.admediation.adimpl.feed.DnYLHFeedAd");
                        break;
                }
                if (feed != null) {
                    // Copy the loader into a local so the anonymous callback can pair the loaded
                    // bean with its loader.
                    DnBaseFeed bidFeed = feed;
                    feed.loadFeedAd(mActivity, mObvaDexAD, nativesListener, mDataBeanList.get(i), mReqid, 2, new DnPreloadAdCallBack() {
                        @Override
                        public void onSuccess(int platFormType, NewAdInfo.DataBean listBean) {
                            AdLogger.logDebug("Feed binding ad load success ,adPlatFormId=" + platFormType + ",mIsTimeOut:" + mIsTimeOut);
                            // Successes that arrive after the timer set mIsTimeOut are dropped, so
                            // the set of bids is fixed once the auction closes.
                            if (!mIsTimeOut) {
                                feedByBean.put(listBean, bidFeed);
                                mBiddingList.add(listBean);
                            }
                        }

                        @Override
                        public void onError(int platFormType, int errorCode, String message) {
                            // Only ad_from 1 errors, and ad_from 5 errors with errorCode 0, set
                            // the load-error flags. The report methods use these flags to tell a
                            // failure from a timeout.
                            if (platFormType == 1) {
                                mBidBDLoadError = true;
                            } else if (platFormType == 5) {
                                if (errorCode == 0) {
                                    mBidYLHLoadError = true;
                                }
                            }
                            AdLogger.logDebug("Feed binding ad load fail ,adPlatFormId=" + platFormType + ",mIsTimeOut:" + mIsTimeOut);
                        }
                    });
                }
                // Channel flags and beans are recorded even if loader creation failed. In that
                // case the cast of a null feed leaves bdFeedAd or ylhFeedAd null, and the report
                // methods check for that.
                if (from == 1) {
                    mIsHaveBD = true;
                    mBDBean = mDataBeanList.get(i);
                    bdFeedAd = (DnBDFeedAd) feed;
                } else if (from == 5 && mDataBeanList.get(i).getAlliance_bidding_type() == 1) {
                    mIsHaveYLH = true;
                    mYlHBean = mDataBeanList.get(i);
                    ylhFeedAd = (DnYLHFeedAd) feed;
                }
            }
            // The delay is AdConfig.feedTimeout, and the callback runs on the main handler.
            AdConfig.getInstance().mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Set first so any load callback that arrives from now on is ignored while the
                    // list is read.
                    mIsTimeOut = true;
                    if (mBiddingList != null && mBiddingList.size() > 0) {
                        AdPriceSorter.sortByPrice(mBiddingList);
                        bidJsonArray = AdPriceSorter.buildBindingJson(mBiddingList, "Feed");
                        AdLogger.logDebug("Feed bindingList ,bid_win_list= " + bidJsonArray.toString());
                        // After sorting, the last entry is taken as the winner. For example, with
                        // prices 300, 500 and 800 the winner is 800 and the entry before it is
                        // 500.
                        NewAdInfo.DataBean dataBeans = mBiddingList.get(mBiddingList.size() - 1);
                        dataBeans.setBid_win_list(bidJsonArray);

                        //最高价广告上报 radd
                        UpLoadBI(mActivity, "radd", mObvaDexAD, dataBeans, "", "", mReqid, dataBeans.getExtra_info(), 5);

                        int from = dataBeans.getAd_from();
                        // The winning price string must parse as an int, or Integer.parseInt
                        // throws.
                        winPrice = Integer.parseInt(dataBeans.getPrice());
                        if (from == 0) {
                            AdLogger.logDebug("Splash bindingList ,ZK is highest price");
                            if (nativesListener != null) {
                                // Looks up the winner's own loader in feedByBean, not the ad_from
                                // 1 or ad_from 5 fields.
                                DnZKFeedAd dnZKFeedAd = (DnZKFeedAd) feedByBean.get(dataBeans);
                                nativesListener.Success(dnZKFeedAd.mObvaDexAdNativeDataList);
                            }
                            reportLosersForZk();
                        } else if (from == 1) {
                            AdLogger.logDebug("Feed bindingList ,BD is highest price, so call back success");
                            if (nativesListener != null) {
                                DnBDFeedAd winBdFeedAd = (DnBDFeedAd) feedByBean.get(dataBeans);
                                nativesListener.Success(winBdFeedAd.mObvaDexAdNativeDataList);
                            }
                            // With two or more bids, the ad_from 1 channel is told the second
                            // price; in the 300/500/800 example it gets "500". With a single bid
                            // it is told its own price.
                            if (mBiddingList.size() > 1) {
                                if (bdFeedAd != null && bdFeedAd.mNativeResponse != null) {
                                    AdLogger.logDebug("Feed bindingList ,BD is highest price, bid success second price");
                                    bdFeedAd.mNativeResponse.biddingSuccess(mBiddingList.get(mBiddingList.size() - 2).getPrice());
                                }
                            } else {
                                if (bdFeedAd != null && bdFeedAd.mNativeResponse != null) {
                                    AdLogger.logDebug("Feed bindingList ,BD is highest price, bid success first price");
                                    bdFeedAd.mNativeResponse.biddingSuccess(String.valueOf(winPrice));
                                }
                            }
                            reportYlhBidLose();
                        } else if (from == 5) {
                            // A non-bidding ad_from 5 winner is handled like the ad_from 0 case,
                            // so both bidding channels are reported as losers.
                            if (dataBeans.getAlliance_bidding_type() == 1) {
                                AdLogger.logDebug("Feed bindingList ,Bidding YLH is highest price");
                                if (nativesListener != null) {
                                    DnYLHFeedAd winYlhFeedAd = (DnYLHFeedAd) feedByBean.get(dataBeans);
                                    nativesListener.Success(winYlhFeedAd.mObvaDexAdNativeDataList);
                                }
                                if (ylhFeedAd != null && ylhFeedAd.mNativeUnifiedADData != null) {
                                    // The bidding ad_from 5 winner gets a win notification with
                                    // its own price before the ad_from 1 loser is reported.
                                    ylhFeedAd.mNativeUnifiedADData.sendWinNotification(winPrice);
                                }
                                reportBdBidLose();
                            } else {
                                AdLogger.logDebug("Feed bindingList ,NoBidding YLH is highest price");
                                if (nativesListener != null) {
                                    //普通渠道广点通竞价成功
                                    DnYLHFeedAd dnYLHFeedAd = (DnYLHFeedAd) feedByBean.get(mBiddingList.get(mBiddingList.size() - 1));
                                    nativesListener.Success(dnYLHFeedAd.mObvaDexAdNativeDataList);
                                }
                                //向竞价广点通和百度上报竞价失败
                                reportLosersForZk();
                            }
                        }
                        //无论哪个渠道胜出都进行竞胜上报
                        UpLoadBI(mActivity, "bid_win", mObvaDexAD, dataBeans, "", "", mReqid, dataBeans.getExtra_info(), 5);
                    } else {
                        // No load succeeded before the timeout, so the listener gets OnFailed and
                        // no win or loss reports are sent.
                        if (nativesListener != null) {
                            nativesListener.OnFailed("在规定的超时时间内联盟SDK没有返回合适的广告");
                        }
                    }
                }
            }, AdConfig.getInstance().feedTimeout);
        } else {
            // Reached only when the bean list was null or empty at the start.
            if (nativesListener != null) {
                nativesListener.OnFailed("SDK服务器返回的数据列表为空!");
            }
        }
    }
}
