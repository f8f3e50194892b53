/*
 * Serves the web screen's requests for device actions: queueing a download with the system
 * DownloadManager, checking whether a package is installed, and launching an app from an intent
 * link. Only static methods are exposed and the constructor is private. The package check and the
 * launch use the application context from ObvaDexBaseModuleHelper, while downloads use the
 * activity passed in.
 */
package com.tortatix.a9vg.mine.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

import com.obvadex.base.config.ObvaDexBaseModuleHelper;
import com.tortatix.a9vg.common.utils.ToastUtils;

/**
 * What the web screen's pages ask of the device: downloads, whether an app is installed, and
 * opening an app by its link.
 */
public class WebAppHelper {

    private WebAppHelper() {
    }

    /**
     * An application context, not an activity, which is why openApp has to add
     * FLAG_ACTIVITY_NEW_TASK before starting anything from it.
     */
    private static Context context() {
        return ObvaDexBaseModuleHelper.instance().getContext();
    }

    /** Hands the file to the system download manager, which shows its progress. */
    public static void startDownload(Activity activity, String url, String contentDisposition, String mimetype) {
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Without a download service the request is dropped silently, with no toast.
        if (manager == null) {
            return;
        }
        // The guessed name is used both as the notification title and as the file name under the
        // public Downloads folder.
        String name = URLUtil.guessFileName(url, contentDisposition, mimetype);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimetype);
        request.setTitle(name);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        manager.enqueue(request);
        ToastUtils.showToast("开始下载 " + name);
    }

    public static boolean isAppInstalled(String pkgName) {
        try {
            // Flag 0 asks for no extra details; only whether the lookup throws matters.
            context().getPackageManager().getPackageInfo(pkgName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openApp(String url) {
        try {
            // URI_INTENT_SCHEME reads the whole Intent, extras included, out of the link text.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // The intent is limited to browsable activities and loses any component or selector
            // the link named, so the system resolves it as it would a link from a browser.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context().startActivity(intent);
        } catch (java.net.URISyntaxException | ActivityNotFoundException e) {
            ToastUtils.showToast("无法打开应用");
        }
    }
}
