/*
 * Routes an ad click to one Android action chosen by the ad's action code: an in-app web view, a
 * deeplink, an app-store link, an APK download, an external browser or the dialer. handleAdClick
 * is the entry point. When a deeplink start throws, action 1 falls back to the web view, and
 * action 2 falls back to the store link or else a download. A download either starts at once
 * through ZkStartService and reports its start trackers, or first shows a confirmation dialog
 * whose text depends on network type. The listener gets cancel on the store and deeplink paths and
 * on dialog cancel, and gets sure only when a confirmed download starts.
 */
package com.obvadex.zkad.mix.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.obvadex.zkad.bean.ZKAdBean;
import com.obvadex.zkad.bean.ZKFileBean;
import com.obvadex.zkad.global.ZkGlobal;
import com.obvadex.zkad.impl.view.ZKWebViewActivity;
import com.obvadex.zkad.listener.ZkDialogListener;
import com.obvadex.zkad.mix.dialog.DownloadConfirmDialog;
import com.obvadex.zkad.nomixutils.ZkLogUtils;
import com.obvadex.zkad.service.ZkStartService;

import java.util.ArrayList;

public class AdClickHandler {

    /**
     * Minimum gap in milliseconds that isClickAllowed requires between two calls.
     */
    public static final int CLICK_INTERVAL_MS = 3000;
    /**
     * Time of the previous isClickAllowed call, shared by every caller in the process; the initial
     * 0 lets the first call pass.
     */
    public static long lastClickTime = 0;

    /**
     * Multiplies by screen density and adds 0.5 before truncating, so the result rounds to
     * nearest; e.g. density 2.75 and 10dp gives 27.5 + 0.5 = 28.
     */
    public static int dp2px(Context context, float dp) {
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    /**
     * Codes handled: 1 is deeplink or landing page, 2 is the download path, 3 is deeplink only, 4
     * is external browser, 7 is dialer; any other code does nothing. The listener is dereferenced
     * on the action 2 paths, so it must be non-null there.
     */
    public static void handleAdClick(Activity context, ZKAdBean zkAdBean, ZkDialogListener listener) {
        if (zkAdBean != null) {
            int action = zkAdBean.getAction();
            String targetUrl = zkAdBean.getTarget_url();
            String deepLinkUrl = zkAdBean.getDeeplink_url();//效果广告类型deeplink
            String markLinkUrl = zkAdBean.getApp_store_link_pro();//未安装app调商店
            String commMarkLinUrl = zkAdBean.getApp_store_link();
            ZkLogUtils.d(true, "直客SDK markLinkUrl:" + markLinkUrl);
            ZkLogUtils.d(true, "直客SDK commMarkLinUrl:" + commMarkLinUrl);
            if (action == 1) {
                if (TextUtils.isEmpty(deepLinkUrl)) {
                    ZkLogUtils.d(true, "直客SDK action为1且为落地页跳转广告");
                    openWebView(context, targetUrl);
                } else {
                    ZkLogUtils.d(true, "直客SDK action为1且deeplink广告");
                    openDeepLink(context, targetUrl, deepLinkUrl);
                }
            } else if (action == 2) {//下载响应行为
                ZkLogUtils.d(true, "直客SDK action为2且为下载广告类");
                if (TextUtils.isEmpty(deepLinkUrl)) {
                    ZkLogUtils.d(true, "直客SDK action为2且deeplinkUrl地址为空");
                    // A non-empty pro store link wins over a direct download, and the listener is
                    // cancelled before leaving for the store.
                    if (TextUtils.isEmpty(markLinkUrl)) {
                        ZkLogUtils.d(true, "直客SDK action为2且markLinkUrl地址为空");
                        startDownload(context, zkAdBean, listener);
                    } else {
                        ZkLogUtils.d(true, "直客SDK action为2且markLinkUrl地址不为空 跳转到Mark应用商店");
                        listener.cancel();
                        openAppOrMarket(context, markLinkUrl, commMarkLinUrl);
                    }

                } else {
                    ZkLogUtils.d(true, "直客SDK action为2且deeplinkUrl地址不为空，执行跳转");
                    openDeepLinkOrDownload(context, zkAdBean, listener);
                }
            } else if (action == 3) {//打开一个页面
                // With an empty deeplink, action 3 has no landing-page fallback and only logs; a
                // failing deeplink still falls back inside openDeepLink.
                if (!TextUtils.isEmpty(deepLinkUrl)) {
                    ZkLogUtils.d(true, "直客SDK action为3且为deepLink广告");
                    openDeepLink(context, targetUrl, deepLinkUrl);
                } else {
                    ZkLogUtils.e("直客SDK 广告跳转的Deeplink的地址是空地址！");
                }
            } else if (action == 4) {
                openBrowser(context, targetUrl);
            } else if (action == 7) {//打开拨打电话
                openDialer(context, targetUrl);
            }
        } else {
            ZkLogUtils.d(true, "zkAdBean is null");
        }
    }

    /**
     * ACTION_DIAL only fills the number into the dialer; no call is placed.
     */
    public static void openDialer(Activity context, String url) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + url);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * Returns as soon as the deeplink activity starts. If startActivity throws, for example
     * because no app handles the scheme, or the Uri is null, it logs and opens targetUrl in the
     * web view instead.
     */
    public static void openDeepLink(Activity context, String targetUrl, String deepLinkUrl) {
        String errorMsg = "直客SDK deepLink跳转app失败 重新执行跳转落地页";
        Uri uri = Uri.parse(deepLinkUrl);
        if (uri != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK lets the target app open in its own task rather than on top of this
                // activity's stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            errorMsg = "直客SDK deepLink Uri为空 重新执行跳转落地页";
        }
        ZkLogUtils.d(true, errorMsg);
        openWebView(context, targetUrl);
    }

    /**
     * Returns true when at least CLICK_INTERVAL_MS has passed since the previous call. It records
     * the time on every call, rejected ones included, so quick repeated taps keep pushing the
     * window out: calls at 10000, 12000 and 14500 ms give true, false (2000 < 3000), false (2500 <
     * 3000, measured from 12000).
     */
    public static boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowed = currentTime - lastClickTime >= CLICK_INTERVAL_MS;
        lastClickTime = currentTime;
        return isAllowed;
    }

    /**
     * download_tip 1 routes through the confirmation dialog. Otherwise the download starts at once
     * and the listener is not called.
     */
    public static void startDownload(Activity context, final ZKAdBean zkAdBean, final ZkDialogListener listener) {
        if (zkAdBean.getDownload_tip() == 1) {
            showDownloadConfirm(context, zkAdBean, listener);
        } else {
            String coverUrl = zkAdBean.getDownload_file_name();
            String packageName = zkAdBean.getDownload_app_bundle();
            String demo = zkAdBean.getDownload_app_md5();
            String targetUrl = zkAdBean.getTarget_url();
            ArrayList<String> start_trackers = (ArrayList<String>) zkAdBean.getDownload_start_trackers();
            ArrayList<String> trackers = (ArrayList<String>) zkAdBean.getDownload_end_trackers();
            // Both file names get ".apk" appended. The bundle's hashCode is passed as an int
            // argument, so download_app_bundle must be non-null.
            ZkStartService.startService(context, new ZKFileBean(targetUrl, coverUrl + ".apk", packageName, packageName.hashCode()
                    , trackers, demo + ".apk"));
            // Start trackers are reported only after the service is asked to start, and a
            // reporting failure is caught so it cannot undo the click handling.
            try {
                HttpHelper.reportTrackers("4", "DownLoadStart", start_trackers);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it; a null activity is only logged.
     */
    public static void openBrowser(Activity activity,String targetUrl){
        if(activity!=null){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(targetUrl);
            intent.setData(content_url);
            activity.startActivity(intent);
        }else{
            ZkLogUtils.d("开屏传入的activity为null");
        }
    }

    /**
     * Tries the pro link if non-empty, else the common link, and retries with the common link if
     * the first start throws. When markLinkUrl is empty, both attempts use the same common link.
     */
    public static void openAppOrMarket(Activity context, String markLinkUrl, String commMarkLinUrl) {
        Uri uri = !TextUtils.isEmpty(markLinkUrl) ? Uri.parse(markLinkUrl) : Uri.parse(commMarkLinUrl);
        if (uri != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                if (!TextUtils.isEmpty(commMarkLinUrl)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(commMarkLinUrl));
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Throwable fallbackThrowable) {
                        fallbackThrowable.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Network type picks the prompt: 1 uses the wifi text, 2 or 5 the 4G text, 3 or 4 the 3G text,
     * anything else netTypeYD. The dialog is not cancelable, so the user must press one of its
     * buttons.
     */
    public static void showDownloadConfirm(final Activity context, final ZKAdBean adBean, final ZkDialogListener listener) {
        int net = DeviceInfo.getNetworkType(context);
        String youMsg;
        // pick the prompt text matching the current network type
        if (net == 1) {
            youMsg = ZkGlobal.getInstance().netTypeWifi;
        } else if (net == 2 || net == 5) {
            youMsg = ZkGlobal.getInstance().netType4G;
        } else if (net == 3 || net == 4) {
            youMsg = ZkGlobal.getInstance().netType3G;
        } else {
            youMsg = ZkGlobal.getInstance().netTypeYD;
        }
        Dialog dialog = new DownloadConfirmDialog(context, youMsg, new ZkDialogListener() {
            @Override
            public void sure() {
                // Builds the same ZKFileBean as the direct path in startDownload, then calls
                // listener.sure after the service is started and before the start trackers are
                // reported.
                ZKFileBean fileBean = new ZKFileBean(adBean.getTarget_url(), adBean.getDownload_file_name() + ".apk",
                        adBean.getDownload_app_bundle(), adBean.getDownload_app_bundle().hashCode(),
                        (ArrayList<String>) adBean.getDownload_end_trackers(), adBean.getDownload_app_md5() + ".apk");
                ZkStartService.startService(context, fileBean);
                listener.sure();
                HttpHelper.reportTrackers("4", "DownLoadStart", (ArrayList<String>) adBean.getDownload_start_trackers());
            }

            @Override
            public void cancel() {
                listener.cancel();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The URL travels to ZKWebViewActivity in the "obvaDexUrl" extra.
     */
    public static void openWebView(Activity activity,String targetUrl) {
        if(activity!=null){
            Intent intent = new Intent(activity, ZKWebViewActivity.class);
            intent.putExtra("obvaDexUrl", targetUrl);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }else{
            ZkLogUtils.d("开屏传入的activity为null");
        }
    }

    /**
     * Tries the deeplink first. If starting it throws and app_store_link is non-empty, it goes to
     * the store; if there is no store link or the Uri is null, it falls through to startDownload,
     * which may show the confirmation dialog.
     */
    public static void openDeepLinkOrDownload(Activity context, ZKAdBean adBean, ZkDialogListener listener) {
        String errorMsg = "直客SDK deepLink跳转app失败 重新执行直接下载";
        Uri uri = Uri.parse(adBean.getDeeplink_url());
        if (uri != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                listener.cancel();
                return;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                String commMarkLinUrl = adBean.getApp_store_link();
                boolean hasCommMarkUrl = !TextUtils.isEmpty(commMarkLinUrl);
                // Only the common store link is checked here, so a non-empty pro link alone does
                // not send the user to the store; when it is present, openAppOrMarket still
                // prefers it.
                if (hasCommMarkUrl) {
                    errorMsg = "直客SDK deepLink跳转app失败 重新执行直接下载";
                    ZkLogUtils.d(true, errorMsg);
                    listener.cancel();
                    openAppOrMarket(context, adBean.getApp_store_link_pro(), commMarkLinUrl);
                    return;
                } else {
                    errorMsg = "直客SDK deepLink跳转app失败 应用市场mark去下载";
                }
            }
        } else {
            errorMsg = "直客SDK deepLink Uri为空 重新执行直接下载";
        }
        ZkLogUtils.d(true, errorMsg);
        startDownload(context, adBean, listener);
    }
}
