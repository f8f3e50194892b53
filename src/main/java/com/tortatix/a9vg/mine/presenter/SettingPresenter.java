package com.tortatix.a9vg.mine.presenter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.obvadex.base.net.DonwloadResponseListener;
import com.obvadex.base.net.OkHttpUtils;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.obvadex.base.utils.AppUtils;
import com.obvadex.base.utils.SPUtil;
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

    /** Where the push switch is kept. */
    public static final String KEY_PUSH = "push_enabled";

    public void logout() {
        RequestPacket packet = packet("/api/user/logout");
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
        final File dir = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        OkHttpUtils.instance().donwloadFile(dir.getAbsolutePath(), packet, "a9vg.apk", new DonwloadResponseListener() {
            @Override
            public void onSuccess(File file) {
                if (isViewAttached()) {
                    view.showDownloadProgress(100);
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast("无法安装");
                }
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes, boolean done) {
                if (isViewAttached() && totalBytes > 0) {
                    view.showDownloadProgress((int) (currentBytes * 100 / totalBytes));
                }
            }

            @Override
            public void onfailure() {
                ToastUtils.showToast("下载失败");
            }
        });
    }

    /** Opens the app's page in the market. */
    public void rateApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("未找到应用市场");
        }
    }

    public void setPushEnabled(boolean enabled) {
        SPUtil.putString(KEY_PUSH, String.valueOf(enabled));
    }
}
