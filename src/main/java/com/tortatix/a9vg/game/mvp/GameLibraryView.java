package com.tortatix.a9vg.game.mvp;

import android.widget.TextView;
import com.tortatix.a9vg.game.beans.GameLibraryListBean;
import java.util.List;

/**
 * The game library screen as its presenter sees it: what the presenter calls back.
 */
public interface GameLibraryView {

    void onPageReady();

    void setLayoutStatus(int status);

    void selectFilter(TextView filterTextView);

    void resetFilterStyles();

    void showPlatformPopup();

    void showLanguagePopup();

    void showTypePopup();

    void showSortPopup();

    void loadData();

    void onListLoaded(List<GameLibraryListBean.DataBean> beans);
}
