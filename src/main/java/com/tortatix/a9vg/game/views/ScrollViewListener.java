package com.tortatix.a9vg.game.views;

/**
 * Callback receiving the current and previous scroll positions plus the isTop flag.
 */
public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy, boolean isTop);
}
