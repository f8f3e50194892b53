package com.tortatix.a9vg.mine.mvp;

/**
 * The bind third platform screen as its presenter sees it: what the presenter calls back.
 */
public interface BindThirdPlatformView {

    void onLayoutStatus(int type);

    void onLoginRequired();

    void refreshBindState();

    void onBindSuccess(int platform);
}
