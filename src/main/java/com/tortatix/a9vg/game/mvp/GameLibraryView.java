package com.tortatix.a9vg.game.mvp;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.beans.NamesBean;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.RecyclerViewHelper;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.game.adapters.GameLibraryListAdapter;
import com.tortatix.a9vg.game.beans.GameCheckedConditionListBean;
import com.tortatix.a9vg.game.beans.GameLibraryListBean;
import com.tortatix.a9vg.game.views.GameCommonSingleCheckedPopupWindow;
import com.tortatix.a9vg.game.views.GameLibraryMultiplePopupWindow;
import com.tortatix.a9vg.search.activitys.SearchActivity;
import java.util.ArrayList;
import java.util.List;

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
