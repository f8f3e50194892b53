/*
 * Base class for bidding ad loaders. The protected fields hold the activity, candidate bean lists,
 * per-source YLH and BD flags, bid results and the request id for subclasses to fill and read.
 * UpLoadBI sends analytics events to BiEventReporter on the main thread.
 */
package com.obvadex.admediation.base;

import android.app.Activity;
import android.content.Context;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.sdkutils.AppInfoCollector;
import com.obvadex.ad.config.AdConfig;
import com.obvadex.ad.report.BiEventReporter;
import com.obvadex.b.global.ObvaDexDispatcher;
import com.obvadex.b.main.info.ObvaDexAD;

import java.util.List;

import org.json.JSONArray;

public class DnBaseBiddingAd {
    protected Activity mActivity;
    protected List<NewAdInfo.DataBean> mBiddingList;
    /**
     * All per-source flags start false, and nothing in this class resets them, so a subclass that
     * reuses an instance must clear them itself.
     */
    protected boolean mIsHaveYLH = false;
    protected boolean mIsHaveBD = false;
    protected boolean mBidYLHLoadError = false;
    protected boolean mBidBDLoadError = false;
    protected boolean mIsTimeOut = false;
    protected boolean mBidIsHaveYLH = false;
    protected boolean mBidIsHaveBD = false;
    protected NewAdInfo.DataBean mYlHBean;
    protected NewAdInfo.DataBean mBDBean;
    /**
     * Holds bid data as a JSON array; it stays null until a subclass assigns it.
     */
    protected JSONArray bidJsonArray;
    protected NewAdInfo.DataBean mYLHBidLoseData;
    protected NewAdInfo.DataBean mBDBidLoseData;
    protected String extendInfo;
    protected List<NewAdInfo.DataBean> mDataBeanList;
    protected ObvaDexAD mObvaDexAD;
    protected String mReqid;


    /**
     * 广告信息上报
     *
     * @param actName    行为
     * @param obvaDexAD
     * @param dataBean
     * @param errorcode  失败的错误码，
     * @param errormsg   失败的错误信息，
     * @param reqid
     * @param extra_info 额外错误信息
     * @param biAdYpe    广告类型
     */
    public void UpLoadBI(final Context context, final String actName,
                         final ObvaDexAD obvaDexAD, final NewAdInfo.DataBean dataBean,
                         final String errorcode,
                         final String errormsg, final String reqid,
                         final String extra_info,
                         final int biAdYpe) {
        // Same main-thread rule as the other base classes. biAdYpe goes last in the array, in the
        // slot the other UpLoadBI variants use for their ad type.
        if (AppInfoCollector.isMainThread()) {
            ObvaDexDispatcher.dispatcher(BiEventReporter.class, new Object[]{context, actName, obvaDexAD, dataBean,
                    errorcode, errormsg, reqid, extra_info, biAdYpe});
        } else {
            // The post defers the dispatch, so the report runs after this method returns and reads
            // the final parameters captured here.
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ObvaDexDispatcher.dispatcher(BiEventReporter.class, new Object[]{context, actName, obvaDexAD,
                            dataBean, errorcode, errormsg, reqid, extra_info, biAdYpe});
                }
            });
        }
    }


}
