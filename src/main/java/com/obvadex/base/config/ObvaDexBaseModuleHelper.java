/*
 * Lazily created singleton holding process-wide settings: application context, main-thread
 * handler, debug flag, server addresses, timeout, database name, screen scale, the event tool and
 * the app version code. The init overloads store the context and handler and read the version code
 * through AppUtils. Every other setting is changed through plain setters and keeps the default
 * shown until then.
 */
package com.obvadex.base.config;

import android.content.Context;
import android.os.Handler;

import com.obvadex.base.utils.AppUtils;
import com.obvadex.base.utils.ObvadexEventUtils;

/**
 * Process-wide module configuration. init must run before ObvadexBaseConstant is first loaded,
 * since BASE_URL reads the version code once at that point.
 */
public class ObvaDexBaseModuleHelper {
    private boolean isDebug = false;

    private static ObvaDexBaseModuleHelper sInstance;

    private Context context;

    private Handler mainHandler;

    private ObvadexEventUtils obvadexEventUtils;
    //网络请求的ip配置
    private String ipConfig;

    /**
     * Second server address kept next to ipConfig; both stay null unless set.
     */
    private String SpareipConfig;
    //网络超时配置
    private long netTimeoutConfig = 3000;
    //数据库文件名称
    private String DBName = "base_obvadex.db";

    //做屏幕适配
    private float scale = 1.0f;

    private int appVersionCode = 0 ;
    private ObvaDexBaseModuleHelper() {
    }

    public static ObvaDexBaseModuleHelper instance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (ObvaDexBaseModuleHelper.class) {
                if (sInstance == null) {
                    sInstance = new ObvaDexBaseModuleHelper();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        // Chains to init(context, false, null), so debug is off and no handler is stored.
        init(context, false);
    }

    public void init(Context context, boolean debug) {
        init(context, debug, null);
    }

    /**
     * Unlike the other overloads, this one leaves the debug flag unchanged.
     */
    public void init(Context context,  Handler mainHandler) {
        setContext(context);
        setMainHandler(mainHandler);
        appVersionCode = AppUtils.instance().getAppVersionCode(context);
    }

    public void init(Context context, boolean debug, Handler mainHandler) {
        setContext(context);
        setDebug(debug);
        setMainHandler(mainHandler);
        // Until an init overload runs, getAppVersionCode returns 0.
        appVersionCode = AppUtils.instance().getAppVersionCode(context);
    }
    /**
     *  统计事件工具初始化
     * @param obvadexEventUtils
     */
    public void onEvent(ObvadexEventUtils obvadexEventUtils) {
        // Stores the tool for later retrieval through getObvadexEventUtils; it stays null until
        // this is called.
        this.obvadexEventUtils = obvadexEventUtils;
    }
    public ObvadexEventUtils getObvadexEventUtils() {
        return obvadexEventUtils;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public void setMainHandler(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    public String getIpConfig() {
        return ipConfig;
    }

    public void setIpConfig(String ipConfig) {
        this.ipConfig = ipConfig;
    }

    public long getNetTimeoutConfig() {
        return netTimeoutConfig;
    }

    public void setNetTimeoutConfig(long netTimeoutConfig) {
        this.netTimeoutConfig = netTimeoutConfig;
    }

    public String getDBName() {
        return DBName;
    }

    public void setDBName(String DBName) {
        this.DBName = DBName;
    }

    public String getSpareipConfig() {
        return SpareipConfig;
    }

    public void setSpareipConfig(String spareip) {
        this.SpareipConfig = spareip;
    }
    public int getAppVersionCode() {
        return appVersionCode;
    }
    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

}
