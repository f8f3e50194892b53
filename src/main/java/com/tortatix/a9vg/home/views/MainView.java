package com.tortatix.a9vg.home.views;

/**
 * The main screen as its presenter sees it: what the presenter calls back.
 */
public interface MainView {

    void showNewsFragment();

    void showGameFragment();

    void showForumFragment();

    void showMineFragment();

    void hideAllFragments();

    void resetBottomButtons();

    void initUmeng();
}
