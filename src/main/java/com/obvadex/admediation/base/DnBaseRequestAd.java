/*
 * Runs one ad configuration request and reports its outcome. initData stores the inputs, derives
 * the view size, makes sure a device suuid exists, builds the body with getNewParams, and posts it
 * with a fresh reqid to the aggregation URL. Results go to the abstract requestServerSuccess or
 * requestServerFail, which subclasses implement by reading dataBeanList, mNewAdInfo and reqid.
 * Events "radfac", "radfs" and "radfe" are sent through UpLoadBI, which always dispatches on the
 * main thread. getNewParams also reads and clears the shared AdConfig cacheEnabled flag.
 */
package com.obvadex.admediation.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.obvadex.admediation.adimpl.feed.DnBaseFeed;
import com.obvadex.admediation.adimpl.splash.DnBaseSplash;
import com.obvadex.admediation.adimpl.template2.DnBaseFeedTemplate;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnServerNewCallBack;
import com.obvadex.admediation.sdkutils.AppInfoCollector;
import com.obvadex.admediation.sdkutils.ByteCodec;
import com.obvadex.admediation.sdkutils.StorageHelper;
import com.obvadex.admediation.sdkutils.LogSanitizer;
import com.obvadex.admediation.sdkutils.DeviceInfo;
import com.obvadex.admediation.sdkutils.AdDataUtils;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.ad.config.AdConfig;
import com.obvadex.ad.report.BiEventReporter;
import com.obvadex.b.global.ObvaDexDispatcher;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.ad.banner.CsjBannerAd;
import com.obvadex.ad.banner.ZkBannerAdapter;
import com.obvadex.ad.banner.QqBannerAdapter;
import com.obvadex.network.HttpHelper;

import java.util.List;

import org.json.JSONObject;

public abstract class DnBaseRequestAd {

    //新接口添加
    protected boolean mAlreadyCheckBinding = false;//判断是否检查过引入包的依赖完整
    protected boolean mIsBidding = false;//判断是否是bidding 类型，或者非bidding类型
    /**
     * Defaults only; initData overwrites place_attribute, render_type and adType on every call.
     */
    protected int place_attribute = 3;// 开屏展示方式	Int	是	1：全屏2、上下格式 3、左右格式4、中间格式
    protected int render_type = 2;//	Int	是	广告渲染类型1:模版渲染	2原生自渲染--默认
    protected int adType = 8;//广告类型
    protected Activity mActivity;
    protected int adNum;// 广告数量---为信息流时填写

    /**
     * Set from the ObvaDexAD count in initData; adNum is not assigned in this class.
     */
    protected int feedAdNum;

    protected NewAdInfo.DataBean dataBean;
    protected ObvaDexAD mObvaDexAD;
    //    開屏
    protected DnBaseSplash mDnBaseSplash;

    //信息流
    protected NewAdInfo mNewAdInfo;
    protected DnBaseFeed mDnBaseFeed;
    protected DnBaseFeedTemplate mDnBaseFeedTemplate;
    /**
     * Assigned only when the server returns a non-empty data list, so after a failed request it
     * keeps any earlier value.
     */
    protected List<NewAdInfo.DataBean> dataBeanList;

    /**
     * Regenerated in initData only once the params are built, so the empty-params failure path
     * leaves the previous request's id in place.
     */
    protected String reqid;
    //分别集成的广告商
    protected CsjBannerAd mDnCSJBannerAd;
    protected QqBannerAdapter mDnYLHBannerAd;
    protected ZkBannerAdapter mDnZKBannerAd;
    /**
     * isPreloadSuccess, errorCode and errorMsg are not assigned in this class and are left for
     * subclasses.
     */
    protected boolean isPreloadSuccess;
    protected int errorCode;
    protected String errorMsg;

    //banner用
    protected int mHeight;
    /**
     * Filled by initData from the express view size, with the screen size substituted for zeros
     * when placeAttribute is 1.
     */
    protected int mWidth;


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
     * @param adType     广告类型
     */
    public void UpLoadBI(final Context context, final String actName,
                         final ObvaDexAD obvaDexAD, final NewAdInfo.DataBean dataBean,
                         final String errorcode,
                         final String errormsg, final String reqid,
                         final String extra_info,
                         final int adType) {
        // On the main thread the event is dispatched at once; elsewhere it is posted to the main
        // handler and runs after this method returns.
        if (AppInfoCollector.isMainThread()) {
            ObvaDexDispatcher.dispatcher(BiEventReporter.class, new Object[]{context, actName, obvaDexAD, dataBean,
                    errorcode, errormsg, reqid, extra_info, adType});
        } else {
            AdConfig.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ObvaDexDispatcher.dispatcher(BiEventReporter.class, new Object[]{context, actName, obvaDexAD,
                            dataBean, errorcode, errormsg, reqid, extra_info, adType});
                }
            });
        }
    }


    /**
     * 拼接聚合广告的接口后面需要的广告信息和设备信息的数据
     *
     * @param context
     * @param w
     * @param h
     * @param obvaDexAD
     * @return
     */
    public String getNewParams(Context context, int w, int h, ObvaDexAD obvaDexAD, int placeAttribute,
                               int renderType) {
        try {
            JSONObject root = new JSONObject();
            JSONObject imp = new JSONObject();
            // A null or empty position id skips the body; a null obvaDexAD throws here and the
            // catch yields an empty string.
            if (!TextUtils.isEmpty(obvaDexAD.getPositionid())) {
                //posid	String	是	广告位id
                imp.put("position", obvaDexAD.getPositionid());
                //w	Int	是	广告宽度
                imp.put("w", w);
                //h	Int	是	广告高度
                imp.put("h", h);
                //ad_count	Int	是	请求广告数量
                imp.put("ads_count", obvaDexAD.getCount());

                // place_attribute	Int	是	展示位置类型
                imp.put("place_attribute", placeAttribute);
                // render_type	Int	是	广告渲染类型
                imp.put("render_type", renderType);

                // The flag is cleared as it is read, so only one request after it is set carries
                // open_type 0; every later one carries 1.
                if (AdConfig.getInstance().cacheEnabled) {
                    AdConfig.getInstance().cacheEnabled = false;
                    imp.put("open_type", 0);
                } else {
                    // open_type	Int	是	0=缓存广告请求1=实时广告请求
                    imp.put("open_type", 1);
                }
                root.put("imp", imp);

                //创建device对象
                JSONObject device = new JSONObject();
                //操作系统类型 1-ios，2-android，3-webos，4-windows
                device.put("os", 2);

                device.put("imei", DeviceInfo.getImei(context));
                device.put("imsi", DeviceInfo.getImsi(context));
                //苹果设备标识	 dpid
                device.put("dpid", AdConfig.getInstance().androidId);

                device.put("androidid", AdConfig.getInstance().androidId);
                // Colons are removed, so "a1:b2" becomes "a1b2"; a null MAC throws and ends in the
                // empty-string return.
                device.put("mac", "" + DeviceInfo.getMacAddress(context).replace(":", ""));
                device.put("ua", "" + DeviceInfo.getUserAgent(context));
                device.put("ip", DeviceInfo.getIpAddress(context));

                // devicetype	Int	否	平台型号
                device.put("devicetype", AdConfig.getInstance().connectionType);

                // model	String	否	品牌型号
                device.put("model", AdConfig.getInstance().model);

                device.put("osv", AdConfig.getInstance().osVersion);
                device.put("connectiontype", DeviceInfo.getConnectionType(context));
                device.put("language", AdConfig.getInstance().language);
                // Prefixing "" stores a null oaid or suuid as the text "null".
                device.put("oaid", "" + AdConfig.getInstance().oaid);
                device.put("w", AdConfig.getInstance().screenWidth);
                device.put("h", AdConfig.getInstance().screenHeight);
                device.put("ppi", AdConfig.getInstance().ppi);
                device.put("pxratio", AdConfig.getInstance().density);
                device.put("operator", AdConfig.getInstance().networkOperator);
                device.put("suuid", "" + AdConfig.getInstance().suuid);
                device.put("dn_ad_sdkver", "" + AdConfig.sdkVersion);
                // make	String	否	设备提供商
                device.put("make", AdConfig.getInstance().brand);

                root.put("device", device);

                JSONObject app = new JSONObject();
                // Each app field takes the AdConfig value unless it is null or empty, and then
                // falls back to DeviceInfo.
                app.put("name", TextUtils.isEmpty(AdConfig.getInstance().appName) ?
                        DeviceInfo.getAppName(context) : AdConfig.getInstance().appName);
                app.put("bundle", TextUtils.isEmpty(AdConfig.getInstance().packageName) ?
                        DeviceInfo.getPackageName(context) : AdConfig.getInstance().packageName);
                app.put("sem_ver", TextUtils.isEmpty(AdConfig.getInstance().appVersion) ?
                        DeviceInfo.getVersionName(context) : AdConfig.getInstance().appVersion);

                // promotion_channel	String	是	渠道
                app.put("promotion_channel", "");


                root.put("app", app);

                // Only a non-null annotation is copied into the root object.
                if (obvaDexAD != null && obvaDexAD.getAnnotation() != null) {
                    root.put("annotation", obvaDexAD.getAnnotation());
                }

                return root.toString();
            } else {
                // An empty string rather than null signals failure, and initData checks it with
                // isEmpty.
                AdLogger.logErrorGated("广告位Id不能为空,请填写对应的广告位Id");


                return "";
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, leaving the caller with an empty string.
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Starts one request. obvaDexAD must not be null, because getCount below throws outside any
     * catch.
     */
    public void initData(Activity activity, ObvaDexAD obvaDexAD, int placeAttribute, int renderType,
                         int adType) {
        this.mActivity = activity;
        this.mObvaDexAD = obvaDexAD;
        this.place_attribute = placeAttribute;
        this.render_type = renderType;
        this.adType = adType;
        feedAdNum = mObvaDexAD.getCount();
        // The (int) casts truncate toward zero, so a fractional size such as 320.7 becomes 320.
        mHeight = (int) mObvaDexAD.getExpressViewHeight();
        mWidth = (int) mObvaDexAD.getExpressViewWidth();
        // 全屏展示时，未指定的尺寸取屏幕尺寸
        if (placeAttribute == 1) {
            if (mHeight == 0) {
                mHeight = mActivity.getResources().getDisplayMetrics().heightPixels;
            }
            if (mWidth == 0) {
                mWidth =
                        mActivity.getResources().getDisplayMetrics().widthPixels;
            }
        }

        // The suuid is filled once on the shared AdConfig. A null from StorageHelper is stored as
        // "null", which is non-empty, so it is not fetched again.
        if (TextUtils.isEmpty(AdConfig.getInstance().suuid)) {
            AdConfig.getInstance().suuid = "" + StorageHelper.getDeviceUuid(mActivity);
        }
        AdLogger.logDebug("MySUUID：" + AdConfig.getInstance().suuid);

        // This can be an empty string, and then nothing is posted and the subclass is told.
        String mParams = getNewParams(mActivity, mWidth, mHeight, mObvaDexAD, placeAttribute,
                renderType);
        AdLogger.logDebugGated(true, "ClicentParams：" + LogSanitizer.sanitize(mParams));
        // Failing here happens before any reqid is made or any network call or event, so the
        // subclass only gets requestServerFail.
        if (TextUtils.isEmpty(mParams)) {
            requestServerFail("请求参数构建失败");
            return;
        }
        // One reqid per request ties the POST and every UpLoadBI event for it together.
        reqid = StorageHelper.buildUniqueId(mActivity);
        //发送网络请求获取广告
        if (AppInfoCollector.isNetworkAvailable(mActivity)) {
            HttpHelper.postToServer(AdConfig.getInstance().defaultHostUrl + AdConfig.getInstance().aggregationPath,
                    mParams, reqid, new DnServerNewCallBack() {
                        /**
                         * 获取服务器返回结果成功
                         *
                         * @param response 返回的广告数据
                         */
                        @Override
                        public void onSuccess(String response) {
                            // A response that parses to null is reported with the raw response
                            // bytes passed through ByteCodec.encode as the error message.
                            mNewAdInfo = AdDataUtils.parseAdInfo(response);

                            if (mNewAdInfo == null) {
                                requestServerFail("SDK服务器返回的数据列表为空!");
                                UpLoadBI(mActivity, "radfe", mObvaDexAD, null, "",
                                        ByteCodec.encode(response.getBytes()), reqid, "", adType);
                                return;
                            }
                            // A null list and an empty list both fail with the same message. Only
                            // a list with at least one entry counts as success.
                            if (mNewAdInfo.getData() == null) {
                                requestServerFail("SDK服务器返回的数据列表为空!");
                                UpLoadBI(mActivity, "radfe", mObvaDexAD, null, "",
                                        "SDK服务器返回的数据列表为空!", reqid, "", adType);
                                return;
                            } else {
                                if (mNewAdInfo.getData().size() > 0) {
                                    // "radfs" is reported first. dataBeanList is then set before
                                    // requestServerSuccess, because the subclass reads the list
                                    // from that field.
                                    UpLoadBI(mActivity, "radfs", mObvaDexAD, null, "",
                                            "", reqid, "", adType);
                                    dataBeanList = mNewAdInfo.getData();
                                    requestServerSuccess();
                                } else {
                                    requestServerFail("SDK服务器返回的数据列表为空!");
                                    UpLoadBI(mActivity, "radfe", mObvaDexAD, null, "",
                                            "SDK服务器返回的数据列表为空!", reqid, "", adType);
                                    return;
                                }
                            }
                        }

                        /**
                         * 获取服务器返回结果失败
                         * @param s 错误信息
                         * @param errrorCode
                         * @param httErrorCode
                         */
                        @Override
                        public void onError(String msg, int errrorCode, int httErrorCode) {
                            // Both codes are only logged; requestServerFail and the "radfe" event
                            // receive just the message.
                            AdLogger.logDebugGated(true, "SDK服务器失败返回的信息: " + msg + ", "
                                    + "errrorCode: "
                                    + errrorCode + ", httErrorCode: " + httErrorCode);
                            requestServerFail(msg);
                            UpLoadBI(mActivity, "radfe", mObvaDexAD, null, "", msg, reqid, "", adType);
                        }
                    });

            // "radfac" is reported once postToServer has returned, and only on the path where a
            // request was posted.
            UpLoadBI(mActivity, "radfac", mObvaDexAD, null, "", "", reqid, "", adType);
        } else {
            requestServerFail("SDK服务器返回的数据列表为空!");
        }
    }

    /**
     * 广告信息获取成功
     */
    protected abstract void requestServerSuccess();

    /**
     * 广告信息获取失败
     */
    protected abstract void requestServerFail(String failMessage);
}
