/*
 * Backs the settings screen with independent actions: log out, update check, package download and
 * install, opening the market page, and the push switch. Logout clears the local user whether the
 * server call succeeds or fails. The update check compares the server's version code with the
 * installed one and gives the dialog either the newer version or null. The download writes the
 * package into app storage and reports progress on the main thread. It then starts the installer
 * through a FileProvider URI.
 */
package com.tortatix.a9vg.mine.presenter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import com.igexin.sdk.PushManager;
import com.obvadex.base.config.ObvaDexBaseModuleHelper;
import com.obvadex.base.net.DonwloadResponseListener;
import com.obvadex.base.net.OkHttpUtils;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.obvadex.base.utils.AppUtils;
import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.guide.beans.CheckUpdateBean;
import java.io.File;

/**
 * The settings: log out, update check and download, rating, the push switch.
 */
public class SettingPresenter extends BasePresenter<SettingView> {

    public SettingPresenter(Context context, SettingView view, String tag) {
        super(context, view, tag);
    }

    public void logout() {
        RequestPacket packet = packet("/api/user/logout");
        // Both callbacks go through loggedOut, so a network or server error never leaves the user
        // logged in on the device.
        request(packet, new ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(String result, BaseBean entity) {
                loggedOut();
            }

            @Override
            public void onFailure(int code, String error, String result) {
                loggedOut();
            }
        });
    }

    /** The server's session ends either way; the device forgets the user. */
    private void loggedOut() {
        UserManager.getInstance().logout();
        if (isViewAttached()) {
            view.onLogoutSuccess();
        }
    }

    /** Asks for a newer version than this one; the dialog gets null when there is none. */
    public void checkUpdate() {
        RequestPacket packet = packet("/api/app/check_update");
        packet.addArgument("version_code", AppUtils.instance().getAppVersionCode(context));
        request(packet, new ResponseListener<CheckUpdateBean>() {
            @Override
            public void onSuccess(String result, CheckUpdateBean entity) {
                if (!isViewAttached()) {
                    return;
                }
                CheckUpdateBean.DataBean data = entity == null ? null : entity.data;
                int current = AppUtils.instance().getAppVersionCode(context);
                // The version is compared again here: data is passed only when its version_code is
                // strictly greater than the installed one. With 42 installed, an answer of 42
                // gives null and 43 gives the data.
                view.showUpdateDialog(data != null && data.version_code > current ? data : null);
            }

            @Override
            public void onFailure(int code, String error, String result) {
                ToastUtils.showToast(error);
            }
        });
    }

    /** Downloads the new version's package, telling the dialog the progress, then opens the installer. */
    public void downloadApp(String url) {
        RequestPacket packet = new RequestPacket();
        packet.url = url;
        // The package goes into the app-specific external files directory. When
        // getExternalFilesDir returns null because external storage is unavailable, it goes into
        // the internal files directory instead.
        final File dir = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        OkHttpUtils.instance().donwloadFile(dir.getAbsolutePath() + File.separator, packet, "a9vg.apk", new DonwloadResponseListener() {
            // onSuccess and onProgress come on the download's own thread: the screen is told on the main one
            @Override
            public void onSuccess(final File file) {
                ObvaDexBaseModuleHelper.instance().getMainHandler().post(() -> {
                    if (isViewAttached()) {
                        // Progress is set to 100 before the installer opens, whatever the last
                        // onProgress reported.
                        view.showDownloadProgress(100);
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The authority must match a FileProvider declared for this app; otherwise
                    // getUriForFile throws IllegalArgumentException. The content URI lets the
                    // installer read a file from private storage.
                    intent.setDataAndType(FileProvider.getUriForFile(context, "com.tortatix.a9vg.fileprovider", file),
                            "application/vnd.android.package-archive");
                    // NEW_TASK lets startActivity work from a non-Activity context, and
                    // GRANT_READ_URI_PERMISSION lets the installer open the content URI.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showToast("无法安装");
                    }
                });
            }

            @Override
            public void onProgress(final long currentBytes, final long totalBytes, boolean done) {
                ObvaDexBaseModuleHelper.instance().getMainHandler().post(() -> {
                    // The guard skips reports with an unknown or zero total, which would divide by
                    // zero. Multiplying before dividing keeps integer precision: 5,242,880 of
                    // 10,485,760 bytes gives 524,288,000 / 10,485,760 = 50.
                    if (isViewAttached() && totalBytes > 0) {
                        view.showDownloadProgress((int) (currentBytes * 100 / totalBytes));
                    }
                });
            }

            @Override
            public void onfailure() {
                ToastUtils.showToast("下载失败");
            }
        });
    }

    /** Opens the app's page in the market. */
    public void rateApp() {
        // The market scheme is handled by whatever store app is installed; without one,
        // startActivity throws and a toast is shown instead.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("未找到应用市场");
        }
    }

    /** The push SDK keeps the switch; the settings screen reads it back from there. */
    public void setPushEnabled(boolean enabled) {
        if (enabled) {
            PushManager.getInstance().turnOnPush(context);
        } else {
            PushManager.getInstance().turnOffPush(context);
        }
    }
}
