package com.tortatix.a9vg.mine.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import com.igexin.sdk.PushManager;
import com.obvadex.base.utils.AppUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.CacheManager;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.guide.beans.CheckUpdateBean;
import com.tortatix.a9vg.guide.views.AppUpdateTipDialog;
import com.tortatix.a9vg.guide.views.DownloadAppProgressDialog;

public interface SettingView {

    void showUpdateDialog(CheckUpdateBean.DataBean data);

    void showDownloadProgress(int progress);

    void onSessionExpired();

    void onCountChanged(int count);

    void onLogoutSuccess();
}
