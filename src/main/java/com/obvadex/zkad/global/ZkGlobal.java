/*
 * One process-wide INSTANCE carries mutable public fields that code reads and writes directly,
 * with no locking. ZkMediationAdSdk.init writes the brand, the model, the app name and
 * adRequestUrl. AdAdapterBase reads adRequestUrl as each request is sent, so a later change
 * affects only later requests.
 */
package com.obvadex.zkad.global;

import android.os.Handler;
import android.os.Looper;

/**
 * 直客 SDK 的全局状态：版本、主线程 Handler、缓存目录、设备与应用信息，以及广告请求地址。
 * ZkMediationAdSdk.init 填写它们。
 */
public class ZkGlobal {
    private static final ZkGlobal INSTANCE = new ZkGlobal();

    /**
     * zkVersion and suuidSdCardPath are static, while the rest are fields of the single INSTANCE;
     * both kinds are reachable from anywhere.
     */
    public static String zkVersion = "1.0.0";
    /** 共享存储上的设备 UUID 文件。 */
    public static String suuidSdCardPath = "";
    /** 直客广告服务器；运行时由 @string/dn_zk_ad_server_url 换成设置里的主机（路径不变）。 */
    public static final String zkHostUrl = "https://zk.adserver.example";
    public String adRequestUrl = zkHostUrl + "/zk/v1/ad";

    /**
     * The handler is created with the INSTANCE, on the main Looper, so whatever thread first
     * touches ZkGlobal, posts through it run on the UI thread.
     */
    public Handler zkgLobalHandler = new Handler(Looper.getMainLooper());

    public String videCachePath = "";
    public String path = "";
    public String downLoadPath = "";

    public String phoneBrand = "";
    public String phoneModel = "";
    public String phoneImei = "";
    public String phoneImsi = "";
    public String androidId = "";
    public String macId = "";
    /** 运营商编号（数字文本）。 */
    public String carrier = "0";
    public String oaId = "";
    public int connectiontype;
    public String appVersionCode = "";
    public String appname = "";
    public String appPackageName = "";
    public String appVersionName = "";
    public String appsBase64 = "";
    public boolean isFirst = true;

    /**
     * The download prompts for each network type are public and non-final, so any code can replace
     * the text.
     */
    public String netTypeWifi = "当前为WiFi网络，确定下载吗？";
    public String netType4G = "当前为4G网络，下载将消耗流量，确定下载吗？";
    public String netType3G = "当前为3G网络，下载将消耗流量，确定下载吗？";
    public String netTypeYD = "当前为移动网络，下载将消耗流量，确定下载吗？";

    /**
     * These are video cache counts and a time, stored as defaults only; this class applies none of
     * them.
     */
    public int videoCacheMaxNum = 10;
    public int videoCacheDeleteNum = 5;
    public int deleteCacheTime = 1000;

    public static ZkGlobal getInstance() {
        return INSTANCE;
    }
}
