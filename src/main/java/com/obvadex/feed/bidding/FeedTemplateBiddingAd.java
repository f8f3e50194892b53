/*
 * Runs a timed auction among feed template ads from several sources and delivers only the winner's
 * ads to the caller. loadAds creates one loader per data bean by reflection, chosen by ad_from 0,
 * 3 or 5, and starts all loads at once. Each load that succeeds before the timeout adds its bean
 * to mBiddingList and templateMap. A runnable posted on the main handler after feedTemplateTimeout
 * sets mIsTimeOut, ranks the collected beans and hands the last one's ads to the listener. It then
 * sends a win or loss notice to the YLH express view and uploads BI events, with sendYlhBidLose
 * reading the platformId, bidPrice and bidJsonArray that the runnable has just set.
 */
package com.obvadex.feed.bidding;

import android.app.Activity;

import com.obvadex.ad.config.AdConfig;
import com.obvadex.admediation.adimpl.template2.DnBaseFeedTemplate;
import com.obvadex.admediation.adimpl.template2.DnCSJFeedTemplate2Ad;
import com.obvadex.admediation.adimpl.template2.DnYLHFeedTemplate2Ad;
import com.obvadex.admediation.adimpl.template2.DnZKFeedTemplate2Ad;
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
 * @Description 信息流模板竞价，根据构造传递进来的DataBeanList，
 * 返回对应的广告对象DnBaseFeedTemplate，
 * 然后将该对象进行竞价/不竞价的判断，如果是竞价，通知相应的返回值，而对于不竞价广告，不用处理
 */
public class FeedTemplateBiddingAd extends DnBaseBiddingAd {


    /**
     * Links each bean that loaded before the timeout to the loader that loaded it, so the winning
     * bean can be turned back into that loader's ads; it is recreated on every loadAds call.
     */
    private HashMap<NewAdInfo.DataBean, DnBaseFeedTemplate> templateMap = null;


    /**
     * Receives either onADLoaded with the winner's ads or onAdError, and is also passed to every
     * loader.
     */
    private ObvaDexAdNative.ObvaDexExpressTemplateListener expressTemplateListener;
    //平台id，竞价最高平台的id
    private int platformId;
    //配置广告的竞价价格，最高价格
    private int bidPrice;
    //优量汇自渲染视频模板广告，用于通知竞价的状态
    private DnYLHFeedTemplate2Ad ylhTemplate;

    /**
     * Only stores the arguments in the inherited fields; nothing is requested until loadAds is
     * called.
     */
    public FeedTemplateBiddingAd(Activity activity, List<NewAdInfo.DataBean> dataBeanList, ObvaDexAD obvaDexAD, String reqId
            , ObvaDexAdNative.ObvaDexExpressTemplateListener expressTemplateListener) {
        mActivity = activity;
        mDataBeanList = dataBeanList;
        mObvaDexAD = obvaDexAD;
        mReqid = reqId;
        this.expressTemplateListener = expressTemplateListener;
    }

    /**
     * 发送优量汇竞胜价竞败，对优量汇进行竞价失败通知
     */
    private void sendYlhBidLose() {

        // Runs only when loadAds saw a bean with ad_from 5 and alliance_bidding_type 1, and is
        // called after a ZK, CSJ or non-bidding YLH bean has won. A bidding YLH bean that loaded
        // in time gets a loss notice with the winner's price. If it is absent and no YLH load
        // error was flagged, it is treated as not answering in time.
        if (mIsHaveYLH) {
            // If several beans match, the last one in the list is the one reported.
            for (NewAdInfo.DataBean bean : mBiddingList) {
                if (bean.getAd_from() == 5 && bean.getAlliance_bidding_type() == 1) {
                    mBidIsHaveYLH = true;
                    mYLHBidLoseData = bean;
                }
            }

            if (mBidIsHaveYLH) {

                AdLogger.logDebug("FeedTemplate bindingList ,ZK or CSJ is highest price, but ylh is also success, ylh bid lose ,platformNum: " + platformId);
                if (ylhTemplate != null && ylhTemplate.mNativeExpressADView != null) {
                    // The winner's bidPrice is the price passed; the timeout branch below passes 2
                    // where this one passes 1.
                    ylhTemplate.mNativeExpressADView.sendLossNotification(
                            bidPrice, 1, "2");
                }

                // 记录竞价失败的别联盟的竞价排行列表
                if (mYLHBidLoseData != null) {
                    // Attaches the full price ranking so the bid_lose upload carries it.
                    mYLHBidLoseData.setBid_win_list(bidJsonArray);
                }

                UpLoadBI(mActivity, "bid_lose",
                        mObvaDexAD, mYLHBidLoseData,
                        "", "", mReqid, mYLHBidLoseData.getExtra_info(), 4);
            } else {

                //因为没有，说明有一个超时
                if (!mBidYLHLoadError) {
                    AdLogger.logDebug("FeedTemplate bindingList ,ZK or CSJ is highest price, but ylh load timeout, ylh bid lose ,platformNum: " + platformId);
                    if (ylhTemplate != null && ylhTemplate.mNativeExpressADView != null) {
                        ylhTemplate.mNativeExpressADView.sendLossNotification(
                                bidPrice, 2, "2");
                    }

                    if(null != mYlHBean){
                        // 记录竞价失败的别联盟的竞价排行列表
                        mYlHBean.setBid_win_list(bidJsonArray);
                        // extendInfo is taken from the YLH bean when one was recorded in loadAds.
                        extendInfo = mYlHBean.getExtra_info();
                    }
                    UpLoadBI(mActivity, "bid_lose",
                            mObvaDexAD, mYlHBean,
                            "", "", mReqid, extendInfo, 4);
                } else {
                    // A YLH bean whose load failed gets no loss notice and no bid_lose upload.
                    AdLogger.logDebug("FeedTemplate bindingList ,ZK or CSJ is highest price, but ylh load fail,platformNum: " + platformId);
                }
            }
        }
    }

    /**
     * Resets the map and list on every call. A null or empty bean list reports onAdError at once
     * and posts no timer.
     */
    public void loadAds() {

        templateMap = new HashMap<>();

        mBiddingList = new ArrayList<>();

        if (mDataBeanList != null && mDataBeanList.size() > 0) {
            DnBaseFeedTemplate feedTemplate;
            for (int i = 0; i < mDataBeanList.size(); i++) {
                int adFrom = mDataBeanList.get(i).getAd_from();
                feedTemplate = null;
                // An ad_from other than 0, 3 or 5 leaves feedTemplate null, so that bean is never
                // loaded and cannot win.
                switch (adFrom) {
                    case 0://中魁
                        AdLogger.logDebugGated(true, "DnSdk FeedTemplate Ad load ZK");
                        feedTemplate = (DnBaseFeedTemplate) DnReflectUtils.getClassInstance(
                                "com.obvadex.admediation.adimpl.template2.DnZKFeedTemplate2Ad");
                        break;
                    case 3://穿山甲
                        AdLogger.logDebugGated(true, "DnSdk FeedTemplate Ad load CSJ");
                        feedTemplate = (DnBaseFeedTemplate) DnReflectUtils.getClassInstance(
                                "com.obvadex.admediation.adimpl.template2.DnCSJFeedTemplate2Ad");
                        break;
                    case 5://腾讯联盟
                        AdLogger.logDebugGated(true, "DnSdk FeedTemplate Ad load YLH");
                        feedTemplate = (DnBaseFeedTemplate) DnReflectUtils.getClassInstance(
                                "com.obvadex.admediation.adimpl.template2.DnYLHFeedTemplate2Ad");
                        break;
                    default:
                        break;
                }
                if (feedTemplate != null) {
                    final DnBaseFeedTemplate finalFeedTemplate = feedTemplate;
                    // The anonymous callback captures finalFeedTemplate so each success can be
                    // paired with the loader that produced it.
                    feedTemplate.loadFeedTemplateAd(mActivity, mObvaDexAD,
                            mDataBeanList.get(i), mReqid, 2,
                            expressTemplateListener,
                            new DnPreloadAdCallBack() {
                                @Override
                                public void onSuccess(int platformId, NewAdInfo.DataBean dataBean) {

                                    AdLogger.logDebug("FeedTemplate binding ad load success ,adPlatFormId=" + platformId + ",mIsTimeOut:" + mIsTimeOut);
                                    // Results arriving after the timer has run are dropped, so the
                                    // winner chosen by the runnable cannot change afterwards.
                                    if (!mIsTimeOut) {
                                        templateMap.put(dataBean, finalFeedTemplate);
                                        mBiddingList.add(dataBean);
                                    }
                                }

                                @Override
                                public void onError(int platformId, int error, String msg) {
                                    // Only this case suppresses the timeout loss notice in
                                    // sendYlhBidLose.
                                    if (platformId == 5 && error == 0) {
                                        mBidYLHLoadError = true;
                                    }
                                    AdLogger.logDebug("FeedTemplate binding ad load fail ,adPlatFormId=" + platformId + ",mIsTimeOut:" + mIsTimeOut);
                                }
                            });

                }

                // Recorded whether or not the load later succeeds. ylhTemplate stays null if
                // reflection returned no instance, and every use of it checks for null.
                if (adFrom == 5 && mDataBeanList.get(i).getAlliance_bidding_type() == 1) {
                    mIsHaveYLH = true;
                    mYlHBean = mDataBeanList.get(i);
                    //优量汇自渲染视频模板广告，用于通知竞价的状态
                    ylhTemplate = (DnYLHFeedTemplate2Ad) feedTemplate;
                }
            }
        } else {
            // No beans means no auction, so the caller is told right away.
            if (expressTemplateListener != null) {
                expressTemplateListener.onAdError("联盟服务器返回的数据列表为空!");
            }
            return;
        }


        // Decides the auction once, after feedTemplateTimeout milliseconds on the main handler,
        // using whatever has loaded by then.
        AdConfig.getInstance().mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Set before reading the list so any later onSuccess is ignored.
                mIsTimeOut = true;
                if (mBiddingList != null && mBiddingList.size() > 0) {
                    // Sorts, then builds the bid_win_list ranking from the sorted order; the same
                    // array is later attached to loser beans.
                    AdPriceSorter.sortByPrice(mBiddingList);
                    //build bis_win_list
                    bidJsonArray = AdPriceSorter.buildBindingJson(mBiddingList, "FeedTemplate");
                    AdLogger.logDebug("FeedTemplate bindingList ,bid_win_list= " + bidJsonArray.toString());

                    // The code treats the last sorted entry as the highest bid. For example, if ZK
                    // offered 100 and a bidding YLH bean offered 80 and ZK sorts last, ZK wins.
                    // sendYlhBidLose then reports the YLH loss with price 100.
                    NewAdInfo.DataBean dataBean = mBiddingList.get(mBiddingList.size() - 1);
                    dataBean.setBid_win_list(bidJsonArray);
                    // A radd event is uploaded for the winner before its ads are delivered.
                    UpLoadBI(mActivity, "radd", mObvaDexAD, dataBean, "",
                            "", mReqid, dataBean.getExtra_info(), 4);

                    platformId = dataBean.getAd_from();
                    // The price string is parsed as an int; a non-numeric price throws
                    // NumberFormatException and stops the runnable before any ads are delivered.
                    bidPrice = Integer.parseInt(dataBean.getPrice());

                    AdLogger.logDebug("FeedTemplate binding ad ,platFormIdNum=" + platformId);

                    // Casts the map entry to the concrete loader for the winner's ad_from; only 0,
                    // 3 and 5 can appear, since no other value creates a loader.
                    switch (platformId) {
                        case 5://优量汇
                            //优量汇竞价获胜
                            AdLogger.logDebug("FeedTemplate bindingList ,YLH is highest price,platformNum: " + platformId);
                            DnYLHFeedTemplate2Ad ylhFeedTemplate2Ad = (DnYLHFeedTemplate2Ad) templateMap.get(mBiddingList.get(mBiddingList.size() - 1));
                            if (expressTemplateListener != null) {
                                expressTemplateListener.onADLoaded(ylhFeedTemplate2Ad.mObvaDexNativeExpressAds);
                            }
                            break;

                        case 0://中魁
                            //中魁联盟竞价获胜
                            AdLogger.logDebug("FeedTemplate bindingList ,ZK is highest price,platformNum: " + platformId);
                            DnZKFeedTemplate2Ad zkFeedTemplate2Ad = (DnZKFeedTemplate2Ad) templateMap.get(mBiddingList.get(mBiddingList.size() - 1));
                            if (expressTemplateListener != null) {
                                expressTemplateListener.onADLoaded(zkFeedTemplate2Ad.mObvaDexNativeExpressAds);
                            }
                            break;

                        case 3://穿山甲
                            //穿山甲竞价获胜
                            AdLogger.logDebug("FeedTemplate bindingList ,CSJ is highest price,platformNum: " + platformId);
                            DnCSJFeedTemplate2Ad csjFeedTemplate2Ad = (DnCSJFeedTemplate2Ad) templateMap.get(mBiddingList.get(mBiddingList.size() - 1));
                            if (expressTemplateListener != null) {
                                expressTemplateListener.onADLoaded(csjFeedTemplate2Ad.mObvaDexNativeExpressAds);
                            }
                            break;
                    }
                    // A second pass over the winner that only sends the notices to the YLH express
                    // view, separate from delivering the ads.
                    switch (platformId) {
                        case 5:
                            // A bidding YLH winner is told it won at its own price. A non-bidding
                            // YLH winner instead triggers sendYlhBidLose, so a separate bidding
                            // YLH bean, if present, is told it lost.
                            if (dataBean.getAlliance_bidding_type() == 1) {
                                //优量汇竞价获胜，向优量汇发送竞价成功
                                AdLogger.logDebug("FeedTemplate bindingList ,Bidding YLH is highest price, ylh bid win");
                                if (ylhTemplate != null && ylhTemplate.mNativeExpressADView != null) {
                                    ylhTemplate.mNativeExpressADView.sendWinNotification(bidPrice);
                                }
                            } else {
                                AdLogger.logDebug("FeedTemplate bindingList ,NoBidding YLH is highest price, ylh bid win");
                                sendYlhBidLose();
                            }
                            break;
                        case 3:
                        case 0:
                            //判断是否需向优量汇联盟发送竞价失败通知
                            //如果有rtb但未参与bidding(bidding时rtb报错或超时)，向ylh发送竞败通知
                            sendYlhBidLose();
                            break;
                    }
                    // bid_win is uploaded for every winner, after the notices.
                    UpLoadBI(mActivity, "bid_win", mObvaDexAD, dataBean, "",
                            "", mReqid, dataBean.getExtra_info(), 4);

                } else {
                    // Reached when no load succeeded before the timeout.
                    if (expressTemplateListener != null) {
                        expressTemplateListener.onAdError("在规定的超时时间内联盟SDK没有返回合适的广告");
                    }
                }
            }
        }, AdConfig.getInstance().feedTemplateTimeout);
    }
}
