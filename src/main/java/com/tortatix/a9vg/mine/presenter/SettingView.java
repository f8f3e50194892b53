package com.tortatix.a9vg.mine.presenter;

import com.tortatix.a9vg.guide.beans.CheckUpdateBean;

/**
 * The setting screen as its presenter sees it: what the presenter calls back.
 */
public interface SettingView {

    void showUpdateDialog(CheckUpdateBean.DataBean data);

    void showDownloadProgress(int progress);

    void onSessionExpired();

    void onCountChanged(int count);

    void onLogoutSuccess();
}
