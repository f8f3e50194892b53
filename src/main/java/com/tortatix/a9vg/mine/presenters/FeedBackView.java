package com.tortatix.a9vg.mine.presenters;

/**
 * The feed back screen as its presenter sees it: what the presenter calls back.
 */
public interface FeedBackView {

    void onLayoutStatusChanged(int status);

    void toLogin();

    String getContent();

    void closePage();
}
