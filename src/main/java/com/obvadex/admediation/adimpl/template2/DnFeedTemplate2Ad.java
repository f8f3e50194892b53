/*
 * Runs the waterfall for template feed ads over the server's dataBeanList. If any entry has
 * bidding type 1, requestServerSuccess hands the whole list to FeedTemplateBiddingAd. Otherwise it
 * takes the entries one at a time from the head, picks an adapter by ad_from through reflection
 * and loads it with this object as the preload callback. A non-bidding failure in onError saves
 * the message and calls requestServerSuccess again, which tries the next entry. Once the list is
 * empty, the listener gets onAdError with the last saved message, posted through AdConfig's
 * mainHandler.
 */
package com.obvadex.admediation.adimpl.template2;

import android.app.Activity;

import com.obvadex.admediation.base.DnBaseRequestAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnPreloadAdCallBack;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.DnReflectUtils;
import com.obvadex.feed.bidding.FeedTemplateBiddingAd;
import com.obvadex.ad.config.AdConfig;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;

import java.util.List;

/**
 * 信息流模板广告
 */
public class DnFeedTemplate2Ad extends DnBaseRequestAd implements DnPreloadAdCallBack {
    private FeedTemplateBiddingAd mDnBindingFeedTemplate;
    private ObvaDexAdNative.ObvaDexExpressTemplateListener mObvaDexTemplateListener;

    /**
     * The listener is stored first, because both the waterfall and the failure paths read this
     * field. initData gets the fixed arguments 2, 2 and 4.
     */
    public void loadFeedTemplateAd(Activity activity, ObvaDexAD obvaDexAD, ObvaDexAdNative.ObvaDexExpressTemplateListener obvaDexAdListener) {
        this.mObvaDexTemplateListener = obvaDexAdListener;
        initData(activity, obvaDexAD, 2, 2, 4);
    }

    @Override
    public void onError(int alliance_id, int errorCode, String errorMsg) {
        // In bidding mode an adapter failure is only logged and does not move the waterfall on.
        if (mIsBidding) {
            AdLogger.logDebugGated(true, "DnFeedTemplate binding ad load fail,  errMsg:" + errorMsg + " platFormId: " + alliance_id);
        } else {
            // Saved so that, when the list runs out, the final onAdError carries the most recent
            // failure message.
            this.errorMsg = errorMsg;
            AdLogger.logDebugGated(true, "DnFeedTemplate ad load fail,begin waterfall,  errMsg:" + errorMsg + " platFormId: " + alliance_id);
            requestServerSuccess();
        }
    }

    @Override
    public void onSuccess(int alliance_id, NewAdInfo.DataBean dataBean) {
        // Success is only logged here. The adapter was loaded with binding type 1, so it hands the
        // ads to the listener itself.
        AdLogger.logDebugGated(true, "DnSdk FeedTemplate Ad load success,platFormId : " + alliance_id);
    }

    @Override
    protected void requestServerFail(String errorMsg) {
        AdLogger.logDebugGated(true, "DnSdk Feed Template Ad ServerFail:" + errorMsg);
        if (mObvaDexTemplateListener != null) {
            mObvaDexTemplateListener.onAdError(errorMsg);
        }
    }

    @Override
    protected void requestServerSuccess() {
        List<NewAdInfo.DataBean> dataBeanList = this.dataBeanList;
        if (dataBeanList == null || dataBeanList.size() == 0) {
            // The listener error is posted through mainHandler and not called on the current
            // thread.
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AdLogger.logDebugGated(true, "DnSdk Feed Template Ad waterfall end,dataBeanList size is 0");
                    if (mObvaDexTemplateListener != null) {
                        mObvaDexTemplateListener.onAdError(errorMsg);
                    }
                }
            });
        } else {
            // 判断是否有竞价
            if (!mAlreadyCheckBinding) {
                // A single entry with bidding type 1 puts the whole request into bidding. The flag
                // stops this scan from running again on later calls.
                for (NewAdInfo.DataBean dataBean : dataBeanList) {
                    if (dataBean.getAlliance_bidding_type() == 1) {
                        mIsBidding = true;
                    }
                }
                mAlreadyCheckBinding = true;
            }

            if (mIsBidding) {
                AdLogger.logDebugGated(true, "DnSdk Feed Template load Bidding Ad ");
                // The bidding ad gets the full remaining list and the listener.
                mDnBindingFeedTemplate = new FeedTemplateBiddingAd(mActivity, dataBeanList, mObvaDexAD, reqid, mObvaDexTemplateListener);
                mDnBindingFeedTemplate.loadAds();
            } else {
                AdLogger.logDebugGated(true, "DnSdk Feed Template load Ad ");
                // The head entry is removed before loading, so each later call moves one step down
                // the list. For example, with the list [CSJ, YLH], the first call loads CSJ, and
                // after CSJ fails the list is [YLH].
                dataBean = dataBeanList.get(0);
                dataBeanList.remove(0);
                int adFrom = dataBean.getAd_from();
                mDnBaseFeedTemplate = null;
                // ad_from 3, 5 and 0 choose the CSJ, YLH and ZK adapters. Any other value leaves
                // the adapter null.
                switch (adFrom) {
                    case 3:
                        AdLogger.logDebugGated(true, "DnSdk FeedTemplate Ad load CSJ");
                        mDnBaseFeedTemplate = (DnBaseFeedTemplate) DnReflectUtils.getClassInstance("com.obvadex.admediation.adimpl.template2.DnCSJFeedTemplate2Ad");
                        break;
                    case 5:
                        AdLogger.logDebugGated(true, "DnSdk FeedTemplate Ad load YLH");
                        mDnBaseFeedTemplate = (DnBaseFeedTemplate) DnReflectUtils.getClassInstance("com.obvadex.admediation.adimpl.template2.DnYLHFeedTemplate2Ad");
                        break;
                    case 0:
                        AdLogger.logDebugGated(true, "DnSdk FeedTemplate Ad load ZK");
                        mDnBaseFeedTemplate = (DnBaseFeedTemplate) DnReflectUtils.getClassInstance("com.obvadex.admediation.adimpl.template2.DnZKFeedTemplate2Ad");
                        break;
                }
                if (mDnBaseFeedTemplate != null) {
                    // Binding type 1 makes the adapter deliver ads to the listener directly.
                    // Passing this as the callback routes its failures back to onError.
                    mDnBaseFeedTemplate.loadFeedTemplateAd(mActivity, mObvaDexAD, dataBean, reqid, 1, mObvaDexTemplateListener, this);
                } else {
                    // When no adapter was chosen, the entry is skipped by recursing to the next
                    // one. The recursion ends when the list is empty.
                    requestServerSuccess();
                }
            }
        }
    }
}
