/*
 * Keeps one shared, process-wide set of ad SDK settings: server endpoints, tuning values for ad
 * requests and splash and reward video, and a snapshot of device and app facts. init runs the
 * setup in order. It picks the release or test endpoints, applies optional host and key overrides
 * from string resources, restores stored settings through loadPrefs, fills the device fields and
 * starts app-list collection. applyJsonConfig takes the settings sent by the server, replaces the
 * in-memory values and saves them, so the next loadPrefs starts from them. setAdGlobalData passes
 * the oaid and suuid values to ADSDK once they are known.
 */
package com.obvadex.ad.config;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obvadex.ad.sdk.api.ADSDK;
import com.obvadex.admediation.sdkutils.AdLogger;
import com.obvadex.admediation.sdkutils.AppInfoCollector;
import com.obvadex.admediation.sdkutils.DeviceInfo;
import com.obvadex.admediation.sdkutils.StorageHelper;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.utils.DnSpUtils;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every instance field is public and mutable with no locking. A reader sees whatever loadPrefs,
 * applyJsonConfig, init or outside code wrote last, and a read before init returns the defaults
 * declared below.
 */
public class AdConfig {


    //主域名
    public static final String devHostUrl = "https://g1-dev.adserver.example";
    /**
     * Release host. init copies it into defaultHostUrl when isRelease is true, then builds
     * closeStrategyUrl and statCollectionUrl by appending fixed paths to it.
     */
    public static final String hostUrl = "https://g1.adserver.example";
    /**
     * Release log endpoint. activeAdLogUrl starts with this value, and init sets it again in the
     * release branch.
     */
    public static final String adLogUrl = "https://adlog.adserver.example/ad-behavior/v1/p2n4n7osvqsgttuw";
    //鸽子上报域名
    public static final String carrierPigeonUrl = "https://carrier-pigeon.xg.adserver.example/col";
    /**
     * Test counterpart of adLogUrl. init uses it only when isRelease is false, together with
     * devHostUrl and carrierPigeonDevUrl.
     */
    public static final String adLogTestUrl = "https://adlog.adserver.example/ad-behavior/v1/p2n4n7osvqsgttuw-test";
    /**
     * Test counterpart of carrierPigeonUrl, chosen by init in the same non-release branch as
     * devHostUrl.
     */
    public static final String carrierPigeonDevUrl = "https://carrier-pigeon.dev.adserver.example/col";

    /**
     * Static and mutable, but nothing in this class reads or changes it.
     */
    public static double sdkVersion = 7.4;
    /**
     * Empty until another class assigns it. Nothing in this class writes it directly.
     */
    public static String storagePath = "";

    /**
     * Evaluated once, when AdConfig is first loaded: the external storage root, then the platform
     * separator, then a dot-prefixed file name. The path is therefore fixed from the first
     * reference to the class, before init runs.
     */
    public static String dnUuidFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".DNUUID";

    /**
     * Static HashMap shared by every caller, with no synchronization. This class never reads or
     * fills it.
     */
    public static Map<String, String> extraParams = new HashMap<>();


    /**
     * An int, not a boolean. applyJsonConfig overwrites it with no zero check, so a server reply
     * without "openLog" resets it to 0.
     */
    public int openLog = 0;
    public String oaid = "";
    /**
     * Default 8. A server value of 0 or a missing key keeps the current value, so the server
     * cannot set this to zero.
     */
    public int dnAdWidth = 8;
    public int uploadLog = 0;
    /**
     * Default 30 for both splashSkipTop and splashSkipRight. Both use the zero-means-keep rule in
     * applyJsonConfig.
     */
    public int splashSkipTop = 30;
    /**
     * The three timeouts here are stored under keys that begin with a capital letter:
     * "ParallelTimeout", "FeedTemplateTimeout" and "FeedTimeout". The same spelling is used for
     * the server JSON keys.
     */
    public int parallelTimeout = 3000;
    public int feedTemplateTimeout = 4000;
    public int feedTimeout = 4000;
    public String cachedUdid = "";
    public String channel = "";
    public int splashSkipRight = 30;
    public boolean enableDefault = true;
    public boolean openIntOpt = false;
    /**
     * init reloads this from the stored entry "isFirstRunning", defaulting to true. Nothing in
     * this class ever writes that entry.
     */
    public boolean isFirstRunning = true;
    public String localeTag = "";
    public String userId = "";
    public boolean optSdkInitialized = true;
    public boolean useCache = false;
    /**
     * Each xxxKey value names the stored entry that loadPrefs reads and applyJsonConfig writes for
     * the matching field. Changing a value leaves entries already saved on devices unread, so the
     * field falls back to its declared default. useCacheKey, initGetValueKey, initGetValueHashKey
     * and useCacheTimeKey are not used by either method.
     */
    public String openLogKey = "openLog";
    public String useCacheKey = "useCache";
    public String uploadLogKey = "uploadLog";
    public String dnAdWidthKey = "dnAdWidth";
    public String openIntOptKey = "openIntOpt";
    public String openSdkLogKey = "openSdkLog";
    public String regGdtIntKey = "regGdtInt";
    public String gdtInstiMaskKey = "gdtInstiMask";
    public String printLogTypeKey = "printLogType";
    public String gdtRefeshTimeKey = "gdtRefeshTime";
    public String csjRefeshTimeKey = "csjRefeshTime";
    public String gdtRewardVideoVolumeOnKey = "gdtRewardVideoVolumeOn";
    public String initGetValueKey = "initGetValue";
    public String useCacheTimeKey = "useCacheTime";
    public String splashSkipTopKey = "splashSkipTop";
    public String splashSkipRightKey = "splashSkipRight";
    public String parallelTimeoutKey = "ParallelTimeout";
    public String feedTemplateTimeoutKey = "FeedTemplateTimeout";
    public String feedTimeoutKey = "FeedTimeout";
    public String initGetValueHashKey = "initGetValueHash";
    public String deleteCacheTimeKey = "deleteCacheTime";
    public String videoCacheMaxNumKey = "videoCacheMaxNum";
    public String requestAdTimeOutKey = "requestAdTimeOut";
    public String supportDeepLinkKey = "supportDeepLink";
    public String rewardVideoWidthPKey = "rewardVideoWidthP";
    public String obtainAppListTimeKey = "obtainAppListTime";
    public String rewardVideoWidthLKey = "rewardVideoWidthL";
    public String baiduScreenTimeOutKey = "baiduScreenTimeOut";
    public String httpConnectTimeOutKey = "httpConnectTimeOut";
    public String rewardVideoHeightLKey = "rewardVideoHeightL";
    public String rewardVideoHeightPKey = "rewardVideoHeightP";
    public String videoCacheDeleteNumKey = "videoCacheDeleteNum";
    public String gdtSplashAdLogoOpenKey = "gdtSplashAdLogoOpen";
    /**
     * Unlike its neighbours, the stored name carries a trailing "Key". Saved data lives under that
     * exact text, so it must stay as it is.
     */
    public String openUploadPhoneInfoKey = "openUploadPhoneInfoKey";
    public String ttSplashRequestTimeOutKey = "ttSplashRequestTimeOut";
    public String gdtSplashRequestTimeOutKey = "gdtSplashRequestTimeOut";
    public String supportCSJMultiProcessKey = "supportCSJMultiProcess";
    public String gdtSplashAdLogoPositionHKey = "gdtSplashAdLogoPositionH";
    public String isShowPageWhenScreenLockKey = "isShowPageWhenScreenLock";
    public String rewardVideoDelayInitTimeKey = "rewardVideoDelayInitTime";
    public String gdtSplashAdLogoPositionGKey = "gdtSplashAdLogoPositionG";
    public String rewardVideoExpressVideSizeV1Key = "rewardVideoExpressVideSizeV1";
    public String rewardVideoExpressVideSizeV2Key = "rewardVideoExpressVideSizeV2";

    public String pendingNote = "";
    /**
     * Default 1. applyJsonConfig ignores 0, so the stored value can never become 0 through the
     * server path.
     */
    public int printLogType = 1;
    public int videoCacheMaxNum = 20;
    public boolean regGdtInt = false;
    public boolean openSdkLog = false;
    /**
     * Default 5000. A server value of 0 or a missing key keeps whatever loadPrefs restored.
     */
    public int requestAdTimeOut = 5000;
    /**
     * Held in seconds: 86400 is 24 × 3600. The server sends hours, and applyJsonConfig multiplies
     * by 3600 before storing, so loadPrefs reads back seconds.
     */
    public int deleteCacheTime = 86400;
    public boolean gdtInstiMask = false;
    /**
     * Default true, but applyJsonConfig assigns optBoolean with no guard. A reply without this key
     * turns it false.
     */
    public boolean gdtRewardVideoVolumeOn = true;
    public int videoCacheDeleteNum = 10;
    public int rewardVideoWidthL = 1920;
    public int rewardVideoWidthP = 1080;
    public int baiduScreenTimeOut = 3000;
    /**
     * Also held in seconds: 43200 is 12 × 3600. The server value is in hours and converted the
     * same way as deleteCacheTime.
     */
    public int obtainAppListTime = 43200;
    public int rewardVideoHeightP = 1920;
    public int rewardVideoHeightL = 1080;
    public int httpConnectTimeOut = 10000;
    /**
     * Default true. As with gdtRewardVideoVolumeOn, a reply missing "supportDeepLink" sets it to
     * false.
     */
    public boolean supportDeepLink = true;
    public int ttSplashRequestTimeOut = 3000;
    public int gdtSplashRequestTimeOut = 3000;
    public int gdtSplashAdLogoPositionG = 100;
    public int gdtSplashAdLogoPositionH = 100;
    public int rewardVideoDelayInitTime = 2000;
    public boolean gdtSplashAdLogoOpen = false;
    public boolean openUploadPhoneInfo = false;
    public int rewardVideoExpressVideSizeV1 = 500;
    public int rewardVideoExpressVideSizeV2 = 500;
    /**
     * Default true. applyJsonConfig assigns it only when the server sends true, so neither a
     * server false nor a missing key changes it.
     */
    public boolean isShowPageWhenScreenLock = true;
    public boolean supportCSJMultiProcess = false;
    /**
     * Both refresh times default to 0. applyJsonConfig overwrites them even when the key is
     * absent, because optInt then yields 0.
     */
    public int gdtRefeshTime = 0;
    public int csjRefeshTime = 0;

    /**
     * Keyed by ObvaDexAdNative instances. The HashMap holds a strong reference to each key until
     * other code removes it.
     */
    public Map<ObvaDexAdNative, Boolean> adNativeFlags = new HashMap<>();

    public String aggregationPath = "/v3/ad/aggregation";


    /**
     * init overwrites these device fields from Build and DeviceInfo. Until then they hold the
     * literal defaults shown, so code that reads them before init gets those values.
     */
    public String screenSize = "1920*1280";
    public String manufacturer = "";
    public String totalMemory = "4G";
    public String availMemory = "0";
    public String packageName = "";
    public boolean cacheEnabled = true;
    public String simStatus = "";
    public String networkOperator = "1";
    public String androidId = "";
    public String screenInches = "0*0";
    public String hardware = "";
    /**
     * A float, taken from DeviceInfo.getDensity in init.
     */
    public float density = 3;
    public String batteryLevel = "0";
    public String product = "";
    /**
     * Text, while screenHeight is an int. init stores the width through "" + so callers must parse
     * it to do arithmetic.
     */
    public String screenWidth = "";
    public String appVersion = "";
    public String language = "zh";
    public int screenHeight = 1280;
    public String appName = "";
    /**
     * An int, taken from DeviceInfo.getConnectionType at the end of init's field reads.
     */
    public int connectionType = 2;
    public String brand = "";
    public String model = "";
    /**
     * Filled by init from StorageHelper.getDeviceUuid. setAdGlobalData sends it, so calling that
     * before init sends an empty string.
     */
    public String suuid = "";
    /**
     * Parsed in init from the text returned by DeviceInfo.getPpi.
     */
    public double ppi = 56.8;
    public String appVersionCode = "";
    public String osRelease = "";
    public String buildId = "";


    /**
     * Kept exactly as written. This class never decodes or reads it.
     */
    public String encodedAppKey = "NkYxRkJGNTlCQUYwRjExNg==";
    /**
     * Bound to the main looper in the constructor, so work posted through it runs on the UI
     * thread, whatever thread created the singleton.
     */
    public Handler mainHandler;
    /**
     * Starts as the release host, so a read before init sees the release value. init and
     * useServerSetting replace it.
     */
    public String defaultHostUrl = hostUrl;
    /**
     * Initial value matches the release host plus "/v2/strategy/close". init rebuilds it from
     * defaultHostUrl every time it runs.
     */
    public String closeStrategyUrl = "https://g1.adserver.example/v2/strategy/close";
    public String activeAdLogUrl = adLogUrl;
    public String activeCarrierUrl = carrierPigeonUrl;
    /**
     * The isRelease branch in init never touches this. Only useServerSetting rewrites it, so test
     * builds keep this release value unless the resource override is present.
     */
    public String initUrl = "https://adopt-sdk.xg.adserver.example/sdk/v1/init";


    public String encodedSecret = "ZUhkJHNkWWVBMjBM";
    public String encodedSecretB = "REH9EDofPKiQVOyPUVONMpfIFtsBNXI0UwdvHSQ5OBW=";
    /**
     * Like initUrl, this is changed only by useServerSetting, which keeps its path and swaps the
     * host.
     */
    public String incentiveCompleteUrl = "https://incentive-video.adserver.example/incentive/video/v2/complete/play";
    /**
     * Rebuilt by init as defaultHostUrl followed by "/v3/stat/union/collection".
     */
    public String statCollectionUrl = "https://g1.adserver.example/v3/stat/union/collection";
    public int personalAdsType = 1;
    public int permissionSwitch = 0;
    /**
     * Read once, when the singleton is constructed. This field initializer runs before the
     * constructor body.
     */
    public String osVersion = Build.VERSION.RELEASE;
    /**
     * init reads the stored "appList" entry into a local variable, not into this field. This field
     * is left as it is.
     */
    public String appList = "";
    /**
     * Both stay empty unless useRewardKeySetting finds both resource strings, and they are stored
     * as the resource text without decoding.
     */
    public String encodedIv = "";
    public String encodedAesKey = "";


    /**
     * Private, so the only instance is the one created by InstanceHolder. Building the Handler
     * through getMainLooper works from any calling thread.
     */
    private AdConfig() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Holder idiom. The JVM initializes InstanceHolder on the first getInstance call, exactly once
     * and under class-initialization locking, so the singleton is created lazily without explicit
     * synchronization.
     */
    private static class InstanceHolder {
        private static final AdConfig INSTANCE = new AdConfig();
    }

    /**
     * Every static method here calls this again and again. Each call is a plain static field read
     * returning the same object.
     */
    public static AdConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Restores each setting from storage, using the field's current value as the default, so a
     * missing entry leaves the declared default. It covers the same set of fields that
     * applyJsonConfig saves: a new setting needs a line in both, or it will be saved but never
     * restored.
     */
    public static void loadPrefs(Context ctx) {
        // The cast assumes the stored entry has the same type as the default passed in. An entry
        // saved under this key with another type would make the cast fail and stop the load part
        // way through.
        getInstance().csjRefeshTime = (int) DnSpUtils.get(ctx, getInstance().csjRefeshTimeKey, getInstance().csjRefeshTime);
        AdLogger.logDebugGated(true, "Init csjRefeshTime: " + getInstance().csjRefeshTime);

        getInstance().gdtRefeshTime = (int) DnSpUtils.get(ctx, getInstance().gdtRefeshTimeKey, getInstance().gdtRefeshTime);
        AdLogger.logDebugGated(true, "Init gdtRefeshTime: " + getInstance().gdtRefeshTime);

        getInstance().openLog = (int) DnSpUtils.get(ctx, getInstance().openLogKey, getInstance().openLog);
        AdLogger.logDebugGated(true, "Init openLog: " + getInstance().openLog);

        getInstance().printLogType = (int) DnSpUtils.get(ctx, getInstance().printLogTypeKey, getInstance().printLogType);
        AdLogger.logDebugGated(true, "Init printLogType: " + getInstance().printLogType);

        getInstance().uploadLog = (int) DnSpUtils.get(ctx, getInstance().uploadLogKey, getInstance().uploadLog);
        AdLogger.logDebugGated(true, "Init uploadLog: " + getInstance().uploadLog);

        // Boolean fields use the same pattern, with a boolean default and a boolean cast.
        getInstance().gdtRewardVideoVolumeOn = (boolean) DnSpUtils.get(ctx, getInstance().gdtRewardVideoVolumeOnKey, getInstance().gdtRewardVideoVolumeOn);
        AdLogger.logDebugGated(true, "Init gdtRewardVideoVolumeOn: " + getInstance().gdtRewardVideoVolumeOn);

        getInstance().regGdtInt = (boolean) DnSpUtils.get(ctx, getInstance().regGdtIntKey, getInstance().regGdtInt);
        AdLogger.logDebugGated(true, "Init regGdtInt: " + getInstance().regGdtInt);

        getInstance().openIntOpt = (boolean) DnSpUtils.get(ctx, getInstance().openIntOptKey, getInstance().openIntOpt);
        AdLogger.logDebugGated(true, "Init openIntOpt: " + getInstance().openIntOpt);

        getInstance().openSdkLog = (boolean) DnSpUtils.get(ctx, getInstance().openSdkLogKey, getInstance().openSdkLog);
        AdLogger.logDebugGated(true, "Init openSdkLog: " + getInstance().openSdkLog);

        getInstance().splashSkipTop = (int) DnSpUtils.get(ctx, getInstance().splashSkipTopKey, getInstance().splashSkipTop);
        AdLogger.logDebugGated(true, "Init splashSkipTop: " + getInstance().splashSkipTop);

        getInstance().gdtInstiMask = (boolean) DnSpUtils.get(ctx, getInstance().gdtInstiMaskKey, getInstance().gdtInstiMask);
        AdLogger.logDebugGated(true, "Init gdtInstiMask: " + getInstance().gdtInstiMask);

        getInstance().splashSkipRight = (int) DnSpUtils.get(ctx, getInstance().splashSkipRightKey, getInstance().splashSkipRight);
        AdLogger.logDebugGated(true, "Init splashSkipRight: " + getInstance().splashSkipRight);

        // The stored name is "ParallelTimeout", capitalised to match the server key, so the field
        // name and the stored name differ in case.
        getInstance().parallelTimeout = (int) DnSpUtils.get(ctx, getInstance().parallelTimeoutKey, getInstance().parallelTimeout);
        AdLogger.logDebugGated(true, "Init ParallelTimeout: " + getInstance().parallelTimeout);

        getInstance().feedTemplateTimeout = (int) DnSpUtils.get(ctx, getInstance().feedTemplateTimeoutKey, getInstance().feedTemplateTimeout);
        AdLogger.logDebugGated(true, "Init FeedTemplateTimeout: " + getInstance().feedTemplateTimeout);

        getInstance().feedTimeout = (int) DnSpUtils.get(ctx, getInstance().feedTimeoutKey, getInstance().feedTimeout);
        AdLogger.logDebugGated(true, "Init FeedTimeout: " + getInstance().feedTimeout);

        // Read back in seconds, because applyJsonConfig converts the server's hours before saving.
        // For example, a stored 43200 restores 43200, which is 12 hours.
        getInstance().deleteCacheTime = (int) DnSpUtils.get(ctx, getInstance().deleteCacheTimeKey, getInstance().deleteCacheTime);
        AdLogger.logDebugGated(true, "Init deleteCacheTime: " + getInstance().deleteCacheTime);

        getInstance().requestAdTimeOut = (int) DnSpUtils.get(ctx, getInstance().requestAdTimeOutKey, getInstance().requestAdTimeOut);
        AdLogger.logDebugGated(true, "Init requestAdTimeOut: " + getInstance().requestAdTimeOut);

        getInstance().videoCacheMaxNum = (int) DnSpUtils.get(ctx, getInstance().videoCacheMaxNumKey, getInstance().videoCacheMaxNum);
        AdLogger.logDebugGated(true, "Init videoCacheMaxNum: " + getInstance().videoCacheMaxNum);

        getInstance().supportDeepLink = (boolean) DnSpUtils.get(ctx, getInstance().supportDeepLinkKey, getInstance().supportDeepLink);
        AdLogger.logDebugGated(true, "Init supportDeepLink: " + getInstance().supportDeepLink);

        getInstance().dnAdWidth = (int) DnSpUtils.get(ctx, getInstance().dnAdWidthKey, getInstance().dnAdWidth);
        AdLogger.logDebugGated(true, "Init dnAdWidth: " + getInstance().dnAdWidth);

        getInstance().rewardVideoWidthP = (int) DnSpUtils.get(ctx, getInstance().rewardVideoWidthPKey, getInstance().rewardVideoWidthP);
        AdLogger.logDebugGated(true, "Init rewardVideoWidthP: " + getInstance().rewardVideoWidthP);

        // Also seconds on restore, for the same reason as deleteCacheTime.
        getInstance().obtainAppListTime = (int) DnSpUtils.get(ctx, getInstance().obtainAppListTimeKey, getInstance().obtainAppListTime);
        AdLogger.logDebugGated(true, "Init obtainAppListTime: " + getInstance().obtainAppListTime);

        getInstance().rewardVideoWidthL = (int) DnSpUtils.get(ctx, getInstance().rewardVideoWidthLKey, getInstance().rewardVideoWidthL);
        AdLogger.logDebugGated(true, "Init rewardVideoWidthL: " + getInstance().rewardVideoWidthL);

        getInstance().baiduScreenTimeOut = (int) DnSpUtils.get(ctx, getInstance().baiduScreenTimeOutKey, getInstance().baiduScreenTimeOut);
        AdLogger.logDebugGated(true, "Init baiduScreenTimeOut: " + getInstance().baiduScreenTimeOut);

        getInstance().rewardVideoHeightP = (int) DnSpUtils.get(ctx, getInstance().rewardVideoHeightPKey, getInstance().rewardVideoHeightP);
        AdLogger.logDebugGated(true, "Init rewardVideoHeightP: " + getInstance().rewardVideoHeightP);

        getInstance().httpConnectTimeOut = (int) DnSpUtils.get(ctx, getInstance().httpConnectTimeOutKey, getInstance().httpConnectTimeOut);
        AdLogger.logDebugGated(true, "Init httpConnectTimeOut: " + getInstance().httpConnectTimeOut);

        getInstance().rewardVideoHeightL = (int) DnSpUtils.get(ctx, getInstance().rewardVideoHeightLKey, getInstance().rewardVideoHeightL);
        AdLogger.logDebugGated(true, "Init rewardVideoHeightL: " + getInstance().rewardVideoHeightL);

        getInstance().videoCacheDeleteNum = (int) DnSpUtils.get(ctx, getInstance().videoCacheDeleteNumKey, getInstance().videoCacheDeleteNum);
        AdLogger.logDebugGated(true, "Init videoCacheDeleteNum: " + getInstance().videoCacheDeleteNum);

        // Like its neighbours, openUploadPhoneInfo is restored from its stored key.
        getInstance().openUploadPhoneInfo = (boolean) DnSpUtils.get(ctx, getInstance().openUploadPhoneInfoKey, getInstance().openUploadPhoneInfo);
        AdLogger.logDebugGated(true, "Init openUploadPhoneInfo: " + getInstance().openUploadPhoneInfo);

        // From here to the end, the order of the lines has no effect: each reads a separate entry
        // into a separate field.
        getInstance().gdtSplashAdLogoOpen = (boolean) DnSpUtils.get(ctx, getInstance().gdtSplashAdLogoOpenKey, getInstance().gdtSplashAdLogoOpen);
        AdLogger.logDebugGated(true, "Init gdtSplashAdLogoOpen: " + getInstance().gdtSplashAdLogoOpen);

        getInstance().ttSplashRequestTimeOut = (int) DnSpUtils.get(ctx, getInstance().ttSplashRequestTimeOutKey, getInstance().ttSplashRequestTimeOut);
        AdLogger.logDebugGated(true, "Init ttSplashRequestTimeOut: " + getInstance().ttSplashRequestTimeOut);

        getInstance().gdtSplashRequestTimeOut = (int) DnSpUtils.get(ctx, getInstance().gdtSplashRequestTimeOutKey, getInstance().gdtSplashRequestTimeOut);
        AdLogger.logDebugGated(true, "Init gdtSplashRequestTimeOut: " + getInstance().gdtSplashRequestTimeOut);

        getInstance().rewardVideoDelayInitTime = (int) DnSpUtils.get(ctx, getInstance().rewardVideoDelayInitTimeKey, getInstance().rewardVideoDelayInitTime);
        AdLogger.logDebugGated(true, "Init rewardVideoDelayInitTime: " + getInstance().rewardVideoDelayInitTime);

        getInstance().gdtSplashAdLogoPositionG = (int) DnSpUtils.get(ctx, getInstance().gdtSplashAdLogoPositionGKey, getInstance().gdtSplashAdLogoPositionG);
        AdLogger.logDebugGated(true, "Init gdtSplashAdLogoPositionG: " + getInstance().gdtSplashAdLogoPositionG);

        getInstance().gdtSplashAdLogoPositionH = (int) DnSpUtils.get(ctx, getInstance().gdtSplashAdLogoPositionHKey, getInstance().gdtSplashAdLogoPositionH);
        AdLogger.logDebugGated(true, "Init gdtSplashAdLogoPositionH: " + getInstance().gdtSplashAdLogoPositionH);

        // Restores the last saved value. Since applyJsonConfig never sets this to false, the saved
        // value is false only if it was written that way by other code or never written and the
        // default changed.
        getInstance().isShowPageWhenScreenLock = (boolean) DnSpUtils.get(ctx, getInstance().isShowPageWhenScreenLockKey, getInstance().isShowPageWhenScreenLock);
        AdLogger.logDebugGated(true, "Init isShowPageWhenScreenLock: " + getInstance().isShowPageWhenScreenLock);

        getInstance().supportCSJMultiProcess = (boolean) DnSpUtils.get(ctx, getInstance().supportCSJMultiProcessKey, getInstance().supportCSJMultiProcess);
        AdLogger.logDebugGated(true, "Init supportCSJMultiProcess: " + getInstance().supportCSJMultiProcess);

        // V1 and V2 default to 500 and use the zero-means-keep rule on the server side.
        getInstance().rewardVideoExpressVideSizeV1 = (int) DnSpUtils.get(ctx, getInstance().rewardVideoExpressVideSizeV1Key, getInstance().rewardVideoExpressVideSizeV1);
        AdLogger.logDebugGated(true, "Init rewardVideoExpressVideSizeV1: " + getInstance().rewardVideoExpressVideSizeV1);

        getInstance().rewardVideoExpressVideSizeV2 = (int) DnSpUtils.get(ctx, getInstance().rewardVideoExpressVideSizeV2Key, getInstance().rewardVideoExpressVideSizeV2);
        AdLogger.logDebugGated(true, "Init rewardVideoExpressVideSizeV2: " + getInstance().rewardVideoExpressVideSizeV2);


    }

    /**
     * 应用服务端下发的配置值并保存到本地
     */
    public static void applyJsonConfig(Context ctx, JSONObject dataObject) {
        // Applies one server reply field by field, then saves the whole set. JSONObject.optInt
        // returns 0, and optBoolean returns false, when a key is missing or cannot be coerced.
        // That is why most numeric settings treat 0 as absent. The first few assignments take 0 or
        // false as a real value.
        int i = dataObject.optInt("csjRefeshTime");
        getInstance().csjRefeshTime = i;
        AdLogger.logDebugGated(true, "setInitValue csjRefeshTime: " + i);
        // No zero guard on gdtRefeshTime, openLog, uploadLog or regGdtInt: a reply lacking them
        // resets them to 0 or false.
        i = dataObject.optInt("gdtRefeshTime");
        getInstance().gdtRefeshTime = i;
        AdLogger.logDebugGated(true, "setInitValue gdtRefeshTime: " + i);
        i = dataObject.optInt("openLog");
        getInstance().openLog = i;
        AdLogger.logDebugGated(true, "setInitValue openLog: " + i);
        i = dataObject.optInt("uploadLog");
        getInstance().uploadLog = i;
        AdLogger.logDebugGated(true, "setInitValue uploadLog: " + i);
        boolean bb = dataObject.optBoolean("regGdtInt");
        getInstance().regGdtInt = bb;
        AdLogger.logDebugGated(true, "setInitValue  regGdtInt: " + bb);
        i = dataObject.optInt("printLogType");
        // Zero-means-keep rule. With a reply of {"printLogType":0}, or none at all, i is 0, the
        // field stays at its current value (1 by default), and the log line carries a trailing "1"
        // to mark the kept branch.
        if(i != 0){
            getInstance().printLogType = i;
            AdLogger.logDebugGated(true, "setInitValue printLogType: " + i);
        }else{
            AdLogger.logDebugGated(true, "setInitValue printLogType1: " + getInstance().printLogType);
        }
        // Assigned with no guard, so a reply without this key sets false even though the declared
        // default is true.
        bb = dataObject.optBoolean("gdtRewardVideoVolumeOn");
        getInstance().gdtRewardVideoVolumeOn = bb;
        AdLogger.logDebugGated(true, "setInitValue gdtRewardVideoVolumeOnKey: " + bb);
        bb = dataObject.optBoolean("openIntOpt");
        getInstance().openIntOpt = bb;
        AdLogger.logDebugGated(true, "setInitValue openIntOpt: " + bb);
        bb = dataObject.optBoolean("openSdkLog");
        getInstance().openSdkLog = bb;
        AdLogger.logDebugGated(true, "setInitValue openSdkLog: " + bb);
        // Example: {"splashSkipTop":45} sets 45, while a missing key keeps 30 or the value
        // restored by loadPrefs.
        i = dataObject.optInt("splashSkipTop");
        if(i != 0){
            getInstance().splashSkipTop = i;
            AdLogger.logDebugGated(true, "setInitValue splashSkipTop: " + i);
        }else{
            AdLogger.logDebugGated(true, "setInitValue splashSkipTop1: " + getInstance().splashSkipTop);
        }
        bb = dataObject.optBoolean("gdtInstiMask");
        getInstance().gdtInstiMask = bb;
        AdLogger.logDebugGated(true, "setInitValue gdtInstiMask: " + bb);
        i = dataObject.optInt("splashSkipRight");
        if(i != 0){
            getInstance().splashSkipRight = i;
            AdLogger.logDebugGated(true, "setInitValue splashSkipRight: " + i);
        }else{
            AdLogger.logDebugGated(true, "setInitValue splashSkipRight1: " + getInstance().splashSkipRight);
        }
        i = dataObject.optInt("videoCacheMaxNum");
        if(i != 0){
            getInstance().videoCacheMaxNum = i;
            AdLogger.logDebugGated(true, "setInitValue videoCacheMaxNum: " + i);
        }else{
            AdLogger.logDebugGated(true, "setInitValue videoCacheMaxNum1: " + getInstance().videoCacheMaxNum);
        }
        i = dataObject.optInt("requestAdTimeOut");
        if(i != 0){
            getInstance().requestAdTimeOut = i;
            AdLogger.logDebugGated(true, "setInitValue requestAdTimeOut: " + i);
        }else{
            AdLogger.logDebugGated(true, "setInitValue requestAdTimeOut1: " + getInstance().requestAdTimeOut);
        }
        i = dataObject.optInt("rewardVideoWidthL");
        if(i != 0){
            getInstance().rewardVideoWidthL = i;
            AdLogger.logDebugGated(true, "setInitValue rewardVideoWidthL: " + i);
        }else{
            AdLogger.logDebugGated(true, "setInitValue rewardVideoWidthL1: " + getInstance().rewardVideoWidthL);
        }
        // Like gdtRewardVideoVolumeOn, a reply missing "supportDeepLink" switches it from true to
        // false.
        bb = dataObject.optBoolean("supportDeepLink");
        getInstance().supportDeepLink = bb;
        AdLogger.logDebugGated(true, "setInitValue supportDeepLink: " + bb);
        bb = dataObject.optBoolean("supportCSJMultiProcess");
        getInstance().supportCSJMultiProcess = bb;
        AdLogger.logDebugGated(true, "setInitValue supportCSJMultiProcess: " + bb);
        i = dataObject.optInt("rewardVideoWidthP");
        if(i != 0){
            getInstance().rewardVideoWidthP = i;
            AdLogger.logDebugGated(true, "setInitValue rewardVideoWidthP: " + i);
        }else{
            AdLogger.logDebugGated(true, "setInitValue rewardVideoWidthP1: " + getInstance().rewardVideoWidthP);
        }
        i = dataObject.optInt("baiduScreenTimeOut");
        if(i != 0){
            getInstance().baiduScreenTimeOut = i;
            AdLogger.logDebugGated(true, "setInitValue baiduScreenTimeOut: " + i);
        }else{
            AdLogger.logDebugGated(true, "setInitValue baiduScreenTimeOut1: " + getInstance().baiduScreenTimeOut);
        }
        i = dataObject.optInt("rewardVideoHeightP");
        if(i != 0){
            getInstance().rewardVideoHeightP = i;
            AdLogger.logDebugGated(true, "setInitValue rewardVideoHeightP: " + i);
        }else{
            AdLogger.logDebugGated(true, "setInitValue rewardVideoHeightP1: " + getInstance().rewardVideoHeightP);
        }
        i = dataObject.optInt("rewardVideoHeightL");
        if(i != 0){
            getInstance().rewardVideoHeightL = i;
            AdLogger.logDebugGated(true, "setInitValue rewardVideoHeightL: " + i);
        }else{
            AdLogger.logDebugGated(true, "setInitValue rewardVideoHeightL1: " + getInstance().rewardVideoHeightL);
        }
        i = dataObject.optInt("httpConnectTimeOut");
        if(i != 0){
            getInstance().httpConnectTimeOut = i;
            AdLogger.logDebugGated(true, "setInitValue httpConnectTimeOut: " + i);
        }else{
            AdLogger.logDebugGated(true, "setInitValue httpConnectTimeOut1: " + getInstance().httpConnectTimeOut);
        }
        // The server sends hours. A reply of 24 becomes 86400 seconds, while the log prints the
        // raw 24. Values above 596523 overflow int on the multiplication, since 596524 × 3600
        // exceeds 2147483647.
        i = dataObject.optInt("deleteCacheTime");
        if(i != 0){
            getInstance().deleteCacheTime = i * 3600;
            AdLogger.logDebugGated(true, "setInitValue deleteCacheTime: " + i);
        }else{
            AdLogger.logDebugGated(true, "setInitValue deleteCacheTime1: " + getInstance().deleteCacheTime);
        }
        i = dataObject.optInt("videoCacheDeleteNum");
        if(i != 0){
            getInstance().videoCacheDeleteNum = i;
            AdLogger.logDebugGated(true, "setInitValue videoCacheDeleteNum: " + i);
        }else{
            AdLogger.logDebugGated(true, "setInitValue videoCacheDeleteNum1: " + getInstance().videoCacheDeleteNum);
        }
        // Same hour-to-second conversion as deleteCacheTime: 12 becomes 43200. The same overflow
        // limit applies.
        i = dataObject.optInt("obtainAppListTime");
        if(i != 0){
            getInstance().obtainAppListTime = i * 3600;
            AdLogger.logDebugGated(true, "setInitValue obtainAppListTime: " + i);
        }else{
            AdLogger.logDebugGated(true, "setInitValue obtainAppListTime1: " + getInstance().obtainAppListTime);
        }
        bb = dataObject.optBoolean("gdtSplashAdLogoOpen");
        getInstance().gdtSplashAdLogoOpen = bb;
        AdLogger.logDebugGated(true, "setInitValue gdtSplashAdLogoOpen: " + bb);
        bb = dataObject.optBoolean("openUploadPhoneInfo");
        getInstance().openUploadPhoneInfo = bb;
        AdLogger.logDebugGated(true, "setInitValue openUploadPhoneInfo: " + bb);
        // This branch's log line lacks the trailing "1", so the set and kept paths print the same
        // prefix.
        i = dataObject.optInt("dnAdWidth");
        if(i != 0){
            getInstance().dnAdWidth = i;
            AdLogger.logDebugGated(true, "setInitValue dnAdWidth: " + i);
        }else{
            AdLogger.logDebugGated(true, "setInitValue dnAdWidth: " + getInstance().dnAdWidth);
        }
        i = dataObject.optInt("ttSplashRequestTimeOut");
        if(i != 0){
            getInstance().ttSplashRequestTimeOut = i;
            AdLogger.logDebugGated(true, "setInitValue ttSplashRequestTimeOut: " + i);
        }else{
            AdLogger.logDebugGated(true, "setInitValue ttSplashRequestTimeOut1: " + getInstance().ttSplashRequestTimeOut);
        }
        i = dataObject.optInt("gdtSplashRequestTimeOut");
        if(i != 0){
            getInstance().gdtSplashRequestTimeOut = i;
            AdLogger.logDebugGated(true, "setInitValue gdtSplashRequestTimeOut: " + i);
        }else{
            AdLogger.logDebugGated(true, "setInitValue gdtSplashRequestTimeOut1: " + getInstance().gdtSplashRequestTimeOut);
        }
        i = dataObject.optInt("rewardVideoDelayInitTime");
        if(i != 0){
            getInstance().rewardVideoDelayInitTime = i;
            AdLogger.logDebugGated(true, "setInitValue rewardVideoDelayInitTime: " + i);
        }else{
            AdLogger.logDebugGated(true, "setInitValue rewardVideoDelayInitTime1: " + getInstance().rewardVideoDelayInitTime);
        }
        i = dataObject.optInt("gdtSplashAdLogoPositionG");
        if(i != 0){
            getInstance().gdtSplashAdLogoPositionG = i;
            AdLogger.logDebugGated(true, "setInitValue gdtSplashAdLogoPositionG: " + i);
        }else{
            AdLogger.logDebugGated(true, "setInitValue gdtSplashAdLogoPositionG1: " + getInstance().gdtSplashAdLogoPositionG);
        }
        i = dataObject.optInt("gdtSplashAdLogoPositionH");
        if(i != 0){
            getInstance().gdtSplashAdLogoPositionH = i;
            AdLogger.logDebugGated(true, "setInitValue gdtSplashAdLogoPositionH: " + i);
        }else{
            AdLogger.logDebugGated(true, "setInitValue gdtSplashAdLogoPositionH1: " + getInstance().gdtSplashAdLogoPositionH);
        }
        // Only true is written. A server false or a missing key falls into the logging branch, and
        // the current value survives and is saved below.
        bb = dataObject.optBoolean("isShowPageWhenScreenLock");
        if(bb){
            getInstance().isShowPageWhenScreenLock = bb;
            AdLogger.logDebugGated(true, "setInitValue isShowPageWhenScreenLock: " + bb);
        }else{
            AdLogger.logDebugGated(true, "setInitValue isShowPageWhenScreenLock1: " + getInstance().isShowPageWhenScreenLock);
        }
        i = dataObject.optInt("rewardVideoExpressVideSizeV1");
        if(i != 0){
            getInstance().rewardVideoExpressVideSizeV1 = i;
            AdLogger.logDebugGated(true, "setInitValue rewardVideoExpressVideSizeV1: " + i);
        }else{
            AdLogger.logDebugGated(true, "setInitValue rewardVideoExpressVideSizeV11: " + getInstance().rewardVideoExpressVideSizeV1);
        }
        i = dataObject.optInt("rewardVideoExpressVideSizeV2");
        if(i != 0){
            getInstance().rewardVideoExpressVideSizeV2 = i;
            AdLogger.logDebugGated(true, "setInitValue rewardVideoExpressVideSizeV2: " + i);
        }else{
            AdLogger.logDebugGated(true, "setInitValue rewardVideoExpressVideSizeV21: " + getInstance().rewardVideoExpressVideSizeV2);
        }
        // The JSON keys for the three timeouts begin with a capital letter, unlike most keys in
        // this reply.
        i = dataObject.optInt("ParallelTimeout");
        if(i != 0){
            getInstance().parallelTimeout = i;
            AdLogger.logDebugGated(true, "setInitValue ParallelTimeout: " + i);
        }else{
            AdLogger.logDebugGated(true, "setInitValue ParallelTimeout1: " + getInstance().parallelTimeout);
        }
        i = dataObject.optInt("FeedTemplateTimeout");
        if(i != 0){
            getInstance().feedTemplateTimeout = i;
            AdLogger.logDebugGated(true, "setInitValue FeedTemplateTimeout: " + i);
        }else{
            // As with dnAdWidth, both branches log the same prefix for FeedTemplateTimeout and
            // FeedTimeout.
            AdLogger.logDebugGated(true, "setInitValue FeedTemplateTimeout: " + getInstance().feedTemplateTimeout);
        }
        i = dataObject.optInt("FeedTimeout");
        if(i != 0){
            getInstance().feedTimeout = i;
            AdLogger.logDebugGated(true, "setInitValue FeedTimeout: " + i);
        }else{
            AdLogger.logDebugGated(true, "setInitValue FeedTimeout: " + getInstance().feedTimeout);
        }

        // Saves every setting's current value, including those kept from before, so the stored
        // copy matches memory after each reply. This lets loadPrefs on the next init start from
        // the last server state. The order of the puts does not matter.
        DnSpUtils.put(ctx, getInstance().openLogKey, getInstance().openLog);
        DnSpUtils.put(ctx, getInstance().dnAdWidthKey, getInstance().dnAdWidth);
        DnSpUtils.put(ctx, getInstance().uploadLogKey, getInstance().uploadLog);
        DnSpUtils.put(ctx, getInstance().regGdtIntKey, getInstance().regGdtInt);
        DnSpUtils.put(ctx, getInstance().openIntOptKey, getInstance().openIntOpt);
        DnSpUtils.put(ctx, getInstance().openSdkLogKey, getInstance().openSdkLog);
        DnSpUtils.put(ctx, getInstance().printLogTypeKey, getInstance().printLogType);
        DnSpUtils.put(ctx, getInstance().gdtInstiMaskKey, getInstance().gdtInstiMask);
        DnSpUtils.put(ctx, getInstance().gdtRefeshTimeKey, getInstance().gdtRefeshTime);
        DnSpUtils.put(ctx, getInstance().csjRefeshTimeKey, getInstance().csjRefeshTime);
        DnSpUtils.put(ctx, getInstance().splashSkipTopKey, getInstance().splashSkipTop);
        DnSpUtils.put(ctx, getInstance().parallelTimeoutKey, getInstance().parallelTimeout);
        DnSpUtils.put(ctx, getInstance().feedTimeoutKey, getInstance().feedTimeout);
        DnSpUtils.put(ctx, getInstance().feedTemplateTimeoutKey, getInstance().feedTemplateTimeout);
        DnSpUtils.put(ctx, getInstance().supportDeepLinkKey, getInstance().supportDeepLink);
        DnSpUtils.put(ctx, getInstance().splashSkipRightKey, getInstance().splashSkipRight);
        // Saved in seconds after the multiplication above, matching what loadPrefs expects.
        DnSpUtils.put(ctx, getInstance().deleteCacheTimeKey, getInstance().deleteCacheTime);
        DnSpUtils.put(ctx, getInstance().videoCacheMaxNumKey, getInstance().videoCacheMaxNum);
        DnSpUtils.put(ctx, getInstance().requestAdTimeOutKey, getInstance().requestAdTimeOut);
        DnSpUtils.put(ctx, getInstance().obtainAppListTimeKey, getInstance().obtainAppListTime);
        DnSpUtils.put(ctx, getInstance().rewardVideoWidthPKey, getInstance().rewardVideoWidthP);
        DnSpUtils.put(ctx, getInstance().baiduScreenTimeOutKey, getInstance().baiduScreenTimeOut);
        DnSpUtils.put(ctx, getInstance().rewardVideoWidthLKey, getInstance().rewardVideoWidthL);
        DnSpUtils.put(ctx, getInstance().rewardVideoHeightPKey, getInstance().rewardVideoHeightP);
        DnSpUtils.put(ctx, getInstance().httpConnectTimeOutKey, getInstance().httpConnectTimeOut);
        DnSpUtils.put(ctx, getInstance().rewardVideoHeightLKey, getInstance().rewardVideoHeightL);
        DnSpUtils.put(ctx, getInstance().gdtSplashAdLogoOpenKey, getInstance().gdtSplashAdLogoOpen);
        DnSpUtils.put(ctx, getInstance().openUploadPhoneInfoKey, getInstance().openUploadPhoneInfo);
        DnSpUtils.put(ctx, getInstance().videoCacheDeleteNumKey, getInstance().videoCacheDeleteNum);
        DnSpUtils.put(ctx, getInstance().gdtRewardVideoVolumeOnKey, getInstance().gdtRewardVideoVolumeOn);
        DnSpUtils.put(ctx, getInstance().ttSplashRequestTimeOutKey, getInstance().ttSplashRequestTimeOut);
        DnSpUtils.put(ctx, getInstance().supportCSJMultiProcessKey, getInstance().supportCSJMultiProcess);
        DnSpUtils.put(ctx, getInstance().gdtSplashRequestTimeOutKey, getInstance().gdtSplashRequestTimeOut);
        DnSpUtils.put(ctx, getInstance().isShowPageWhenScreenLockKey, getInstance().isShowPageWhenScreenLock);
        DnSpUtils.put(ctx, getInstance().rewardVideoDelayInitTimeKey, getInstance().rewardVideoDelayInitTime);
        DnSpUtils.put(ctx, getInstance().gdtSplashAdLogoPositionGKey, getInstance().gdtSplashAdLogoPositionG);
        DnSpUtils.put(ctx, getInstance().gdtSplashAdLogoPositionHKey, getInstance().gdtSplashAdLogoPositionH);
        DnSpUtils.put(ctx, getInstance().rewardVideoExpressVideSizeV1Key, getInstance().rewardVideoExpressVideSizeV1);
        DnSpUtils.put(ctx, getInstance().rewardVideoExpressVideSizeV2Key, getInstance().rewardVideoExpressVideSizeV2);
    }

    /**
     * Order matters. URL selection comes first, then the resource overrides that rewrite those
     * URLs, then stored settings, then device data, then app-list collection. Calling init again
     * redoes every step and recomputes the derived URLs.
     */
    public static void init(Context ctx, boolean isRelease) {
        // isRelease picks the whole release or test set together: host, log URL and report URL.
        // Both derived URLs are built from whichever host was chosen.
        if (isRelease) {
            AdLogger.logDebug("SDK is 正式环境URL");
            getInstance().defaultHostUrl = hostUrl;
            getInstance().activeAdLogUrl = adLogUrl;
            getInstance().activeCarrierUrl = carrierPigeonUrl;
            // Built from defaultHostUrl rather than hostUrl, so both branches share the same
            // path-append code.
            getInstance().closeStrategyUrl = getInstance().defaultHostUrl + "/v2/strategy/close";
            getInstance().statCollectionUrl = getInstance().defaultHostUrl + "/v3/stat/union/collection";
        } else {
            AdLogger.logDebug("SDK is 测试环境URL");
            getInstance().defaultHostUrl = devHostUrl;
            getInstance().activeAdLogUrl = adLogTestUrl;
            getInstance().activeCarrierUrl = carrierPigeonDevUrl;
            getInstance().closeStrategyUrl = getInstance().defaultHostUrl + "/v2/strategy/close";
            getInstance().statCollectionUrl = getInstance().defaultHostUrl + "/v3/stat/union/collection";
        }
        // Must run after the branch above: it reads the URLs just chosen and keeps only their
        // paths, so the resource host wins over both release and test hosts.
        useServerSetting(ctx);
        useRewardKeySetting(ctx);


        // Restores settings saved by an earlier applyJsonConfig. The URL fields are not part of
        // this set, so stored settings cannot change the endpoints chosen above.
        AdConfig.loadPrefs(ctx);
        // Throwable is caught so that a failure to resolve the storage path is only logged and the
        // rest of init still runs.
        try {
            DeviceInfo.initStoragePath(ctx);
        } catch (Throwable e) {
            AdLogger.logDebugGated(true, "获取文件存储路径异常!");
        }
        // StringBuilder.append turns a null result into the text "null", so suuid is always a
        // non-null string after this line.
        StringBuilder builder = new StringBuilder();
        getInstance().suuid = builder.append(StorageHelper.getDeviceUuid(ctx)).toString();
        AdLogger.logDebug("SUUID:" + getInstance().suuid);
        StorageHelper.cacheDeviceInfoAsync(ctx);

        //此处手动获取一次
        getInstance().buildId = Build.ID;
        // Build fields are constants for the running device, so reading them here on every init
        // gives the same values.
        getInstance().model = Build.MODEL;
        getInstance().brand = Build.BRAND;
        getInstance().product = Build.PRODUCT;
        getInstance().hardware = Build.HARDWARE;
        getInstance().language = DeviceInfo.getLanguage();
        getInstance().manufacturer = Build.MANUFACTURER;
        // Prefixing with "" turns each DeviceInfo result into text. A null result would be stored
        // as "null" rather than as null.
        getInstance().osRelease = "" + DeviceInfo.getOsRelease(ctx);
        getInstance().density = DeviceInfo.getDensity(ctx);
        getInstance().networkOperator = DeviceInfo.getNetworkOperator(ctx);
        getInstance().screenSize = DeviceInfo.getScreenSize(ctx);
        getInstance().simStatus = DeviceInfo.getSimStatus(ctx);
        // Stored as an int, while screenWidth is stored as text a few lines below.
        getInstance().screenHeight = DeviceInfo.getScreenHeight(ctx);
        getInstance().appName = DeviceInfo.getAppName(ctx);
        getInstance().screenWidth = "" + DeviceInfo.getScreenWidth(ctx);
        getInstance().appVersionCode = "" + DeviceInfo.getVersionCode(ctx);
        getInstance().batteryLevel = "" + DeviceInfo.getBatteryLevel(ctx);
        getInstance().screenInches = "" + DeviceInfo.getScreenInches(ctx);
        getInstance().androidId = "" + DeviceInfo.getAndroidId(ctx);
        getInstance().packageName = "" + DeviceInfo.getPackageName(ctx);
        // parseDouble throws if getPpi returns a non-numeric string or null. Nothing here
        // catches it, so the exception leaves init, and the remaining fields and the app list step
        // are skipped.
        getInstance().ppi = Double.parseDouble(DeviceInfo.getPpi(ctx));
        getInstance().appVersion = "" + DeviceInfo.getVersionName(ctx);
        // Runs only if the ppi parse above succeeded.
        getInstance().connectionType = DeviceInfo.getConnectionType(ctx);

        // Reads the stored flag with default true. Nothing in this class writes "isFirstRunning",
        // so it stays true here until other code saves false.
        getInstance().isFirstRunning = (boolean) DnSpUtils.get(ctx, "isFirstRunning", true);
        // An empty or missing stored list means no list has been saved yet, so a full collection
        // starts. Otherwise the existing list is refreshed.
        String appList = (String) DnSpUtils.get(ctx, "appList", "");
        if(TextUtils.isEmpty(appList)){
             AppInfoCollector.getInstance().collectAppList(ctx);
        }else{
             AppInfoCollector.getInstance().refreshAppList(ctx);
        }
    }

    /**
     * The resource string dn_ad_server_url, when set, is the ad server used at run time: each URL
     * keeps its path and moves to that host.
     */
    private static void useServerSetting(Context ctx) {
        // getIdentifier returns 0 when no such string resource exists in the app's package. That
        // case becomes an empty string, and the method returns with every URL unchanged.
        int id = ctx.getResources().getIdentifier("dn_ad_server_url", "string", ctx.getPackageName());
        String server = id == 0 ? "" : ctx.getString(id);
        if (TextUtils.isEmpty(server)) {
            return;
        }
        // Each URL keeps its raw path and drops its own scheme, host, query and fragment. For a
        // resource value S, closeStrategyUrl becomes S followed by "/v2/strategy/close". S must
        // therefore carry its own scheme, and a trailing slash on S would produce a doubled slash.
        AdConfig c = getInstance();
        c.defaultHostUrl = server;
        // activeAdLogUrl and activeCarrierUrl were just set by the release or test branch, so the
        // override keeps the paths from whichever branch ran.
        c.activeAdLogUrl = server + URI.create(c.activeAdLogUrl).getRawPath();
        c.activeCarrierUrl = server + URI.create(c.activeCarrierUrl).getRawPath();
        c.closeStrategyUrl = server + URI.create(c.closeStrategyUrl).getRawPath();
        c.statCollectionUrl = server + URI.create(c.statCollectionUrl).getRawPath();
        // initUrl and incentiveCompleteUrl are rebuilt from their current values, so calling init
        // again gives the same result: only the host is replaced, and the path stays the same.
        c.initUrl = server + URI.create(c.initUrl).getRawPath();
        c.incentiveCompleteUrl = server + URI.create(c.incentiveCompleteUrl).getRawPath();
    }

    /**
     * The resource strings dn_ad_aes_key and dn_ad_aes_iv (Base64) are the key and IV of the
     * reward report that the incentive server shares.
     */
    private static void useRewardKeySetting(Context ctx) {
        // Both lookups go through getIdentifier, which gives 0 for a missing resource.
        int key = ctx.getResources().getIdentifier("dn_ad_aes_key", "string", ctx.getPackageName());
        int iv = ctx.getResources().getIdentifier("dn_ad_aes_iv", "string", ctx.getPackageName());
        // Applied only when both resources exist. If only one is present, neither field changes,
        // and both stay empty unless an earlier call filled them.
        if (key != 0 && iv != 0) {
            getInstance().encodedAesKey = ctx.getString(key);
            getInstance().encodedIv = ctx.getString(iv);
        }
    }

    /**
     * Sends oaid and suuid to ADSDK as one JSON string. It belongs after init, since init is what
     * fills suuid.
     */
    public static void setAdGlobalData() {
        try {
            JSONObject jsonObject = new JSONObject();
            // This class never assigns oaid, so it is empty unless other code sets it first.
            jsonObject.put("oaid", AdConfig.getInstance().oaid);
            jsonObject.put("suuid", AdConfig.getInstance().suuid);
            ADSDK.setGlobalData(jsonObject.toString());
            AdLogger.logDebugGated(true, "opt setGlobalData" + jsonObject.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
