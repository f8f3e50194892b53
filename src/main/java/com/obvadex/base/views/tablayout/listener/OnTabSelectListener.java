package com.obvadex.base.views.tablayout.listener;

/**
 * OnTabSelectListener    Tab Select
 */

public interface OnTabSelectListener {
    /**
     * 点击tab
     * @param position
     */
    void onTabSelect(int position);

    /**
     * 重复点击tab
     * @param position
     */
    void onTabReselect(int position);
}
