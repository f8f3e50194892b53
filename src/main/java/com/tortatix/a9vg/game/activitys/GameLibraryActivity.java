/*
 * Shows a paged game library list that the user can narrow by platform, language, genre and sort
 * order. Each of the four filter labels opens a drop-down popup anchored under the filter line. A
 * popup callback stores the chosen conditions, resets the page to 1 and calls loadData, which
 * passes the current page and all four conditions to GameLibraryPresenter. The presenter answers
 * through onListLoaded, which reads the same page field to decide between replacing and appending.
 * For that reason the page must not change between a request and its response.
 */
package com.tortatix.a9vg.game.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.beans.NamesBean;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.RecyclerViewHelper;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.game.mvp.GameLibraryPresenter;
import com.tortatix.a9vg.game.mvp.GameLibraryView;
import com.tortatix.a9vg.game.adapters.GameLibraryListAdapter;
import com.tortatix.a9vg.game.beans.GameCheckedConditionListBean;
import com.tortatix.a9vg.game.beans.GameLibraryListBean;
import com.tortatix.a9vg.game.views.GameCommonSingleCheckedPopupWindow;
import com.tortatix.a9vg.game.views.GameLibraryMultiplePopupWindow;
import com.tortatix.a9vg.search.activitys.SearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏库列表页面
 */
public class GameLibraryActivity extends BaseActivity implements BaseRecycleViewAdapter.OnItemClickListener, YRecyclerView.OnRefreshAndLoadMoreListener, GameLibraryView, GameCommonSingleCheckedPopupWindow.OnItemClickListener, GameLibraryMultiplePopupWindow.OnItemClickListener {


    @BindView(R.id.tv_game_library_activity_filter_platform)
    TextView tvGameLibraryActivityFilterPlatform;
    @BindView(R.id.tv_game_library_activity_filter_language)
    TextView tvGameLibraryActivityFilterLanguage;
    @BindView(R.id.tv_game_library_activity_filter_type)
    TextView tvGameLibraryActivityFilterType;
    @BindView(R.id.tv_game_library_activity_filter_sort)
    TextView tvGameLibraryActivityFilterSort;
    @BindView(R.id.rcv_game_library_list)
    YRecyclerView rcvGameLibraryList;
    @BindView(R.id.v_game_library_activity_filter_line)
    View vGameLibraryActivityFilterLine;
    @BindView(R.id.rl_root_layout_no_data)
    RelativeLayout rlRootLayoutNoData;


    /**
     * The popups are created on first use and reused afterwards; the stored conditions are pushed
     * back into them each time they are shown.
     */
    private GameLibraryMultiplePopupWindow platformPopup;
    private GameLibraryMultiplePopupWindow typePopup;
    private GameLibraryMultiplePopupWindow languagePopup;
    private GameCommonSingleCheckedPopupWindow sortPopup;

    /**
     * The page number starts at 1. onLoadMore increments it, and refresh or any filter change sets
     * it back to 1.
     */
    private int page = 1;
    //平台筛选条件
    private List<GameCheckedConditionListBean.DataBean> platformConditions;
    //语言筛选条件
    private List<GameCheckedConditionListBean.DataBean> languageConditions;
    //类型筛选条件
    private List<GameCheckedConditionListBean.DataBean> genreConditions;
    //排序筛选条件
    private GameCheckedConditionListBean.DataBean sortCondition;

    /**
     * The adapter is created lazily on the first loaded result, not in initData.
     */
    private GameLibraryListAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to the protected newPresenter, so a subclass can override that method to
        // supply another presenter.
        return newPresenter();
    }

    @Override
    public void onItemClick(Object item, int position, int type) {
        // The list adapter delivers GameLibraryListBean.DataBean items, so the cast holds for
        // clicks coming from this list.
        openGameDetail((GameLibraryListBean.DataBean) item, position, type);
    }


    @Override
    public void initToobarData() {
        super.initToobarData();
        setActionbarLeftIcon(R.drawable.icon_left_back);
        setActionbarTitleRes(R.string.activity_game_library_title);
        setActionbarRightIcon(R.drawable.icon_news_main_search);
    }

    protected GameLibraryPresenter newPresenter() {
        return new GameLibraryPresenter(this, this, initTag());
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        // The left toolbar icon acts as the back button.
        onBackPressed();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // The right toolbar icon, which is set up as a search icon, opens SearchActivity.
        intent2Activity(SearchActivity.class);
    }

    @Override
    public boolean fragmentState() {
        return true;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_game_library;
    }

    @Override
    public void onPageReady() {
        rcvGameLibraryList.reSetStatus();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only a recreated activity whose saved state has "Type" equal to 1 starts with a preset
        // language filter. In every other case languageConditions stays null until the user picks
        // one.
        if (savedInstanceState != null) {
            int type = savedInstanceState.getInt("Type", 0);
            if (type == 1) {
                languageConditions = new ArrayList<>();
                // Builds one checked condition with id "1" and English name "zh", so the first
                // request is already filtered by it and the language popup shows it as checked.
                GameCheckedConditionListBean.DataBean bean = new GameCheckedConditionListBean.DataBean();
                bean.isChecked = true;
                bean.id = "1";
                bean.names = new NamesBean();
                bean.names.en = "zh";
                languageConditions.add(bean);
            }
        }
        // The list must be configured and given its listener before the first load, so that the
        // refresh header and load-more callbacks work.
        rcvGameLibraryList.setLayoutManager(new LinearLayoutManager(this));
        rcvGameLibraryList.setHasFixedSize(true);
        rcvGameLibraryList.setRefreshAndLoadMoreListener(this);
        loadData();
    }


    @Override
    public void setLayoutStatus(int status) {
        // When both views are bound, every status first makes the list visible again, so a later
        // load hides the no-data layout. Status 2 swaps in the no-data layout and returns without
        // calling showLayoutStatus. Other statuses, or a call made after the views were unbound,
        // fall through to showLayoutStatus.
        if (rcvGameLibraryList != null && rlRootLayoutNoData != null) {
            rlRootLayoutNoData.setVisibility(View.GONE);
            rcvGameLibraryList.setVisibility(View.VISIBLE);
            // 2: no data
            if (status == 2) {
                rcvGameLibraryList.setVisibility(View.GONE);
                rlRootLayoutNoData.setVisibility(View.VISIBLE);
                return;
            }
        }
        showLayoutStatus(status);


    }

    @OnClick({R.id.ll_game_library_activity_filter_platform, R.id.ll_game_library_activity_filter_language, R.id.ll_game_library_activity_filter_type, R.id.ll_game_library_activity_filter_sort})
    public void onViewClicked(View view) {
        // Dispatches on the id of the clicked filter container; the ids match the four listed in
        // the annotation.
        switch (view.getId()) {
            case R.id.ll_game_library_activity_filter_platform:
                showPlatformPopup();
                break;
            case R.id.ll_game_library_activity_filter_language:
                showLanguagePopup();
                break;
            case R.id.ll_game_library_activity_filter_type:
                showTypePopup();
                break;
            case R.id.ll_game_library_activity_filter_sort:
                showSortPopup();
                break;
        }
    }

    @Override
    public void selectFilter(TextView filterTextView) {
        // Resetting all four labels first means only the chosen label keeps the checked arrow and
        // blue colour.
        resetFilterStyles();
        filterTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_game_library_activity_filter_right_checked, 0);
        filterTextView.setTextColor(getResources().getColor(R.color.c_0098EE));
    }

    @Override
    public void resetFilterStyles() {
        tvGameLibraryActivityFilterPlatform.setTextColor(getResources().getColor(R.color.c_262626));
        tvGameLibraryActivityFilterPlatform.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_game_library_activity_filter_right_unchecked, 0);
        tvGameLibraryActivityFilterLanguage.setTextColor(getResources().getColor(R.color.c_262626));
        tvGameLibraryActivityFilterLanguage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_game_library_activity_filter_right_unchecked, 0);
        tvGameLibraryActivityFilterType.setTextColor(getResources().getColor(R.color.c_262626));
        tvGameLibraryActivityFilterType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_game_library_activity_filter_right_unchecked, 0);
        tvGameLibraryActivityFilterSort.setTextColor(getResources().getColor(R.color.c_262626));
        tvGameLibraryActivityFilterSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_game_library_activity_filter_right_unchecked, 0);
    }

    @Override
    public void showPlatformPopup() {
        // The listener is registered only when the popup is created, because the popup is reused.
        if (platformPopup == null) {
            platformPopup = new GameLibraryMultiplePopupWindow(this);
            platformPopup.setOnItemClickListener(this);
        }
        // A click while the popup is already showing skips highlighting and showing again; only
        // the dismiss listener is set again.
        if (!platformPopup.isShowing()) {
            selectFilter(tvGameLibraryActivityFilterPlatform);
            platformPopup.showAsDropDown(vGameLibraryActivityFilterLine);
            // The action key "platforms" comes back in onOkClickListener and must match its case
            // label there. The stored list, which may be null, becomes the initially checked set.
            platformPopup.setDefaultChecked(platformConditions, "platforms", 1);
        }
        // Dismissing the popup returns all four labels to the unchecked style.
        platformPopup.setOnDismissListener(this::resetFilterStyles);
    }

    @Override
    public void showLanguagePopup() {
        if (languagePopup == null) {
            languagePopup = new GameLibraryMultiplePopupWindow(this);
            languagePopup.setOnItemClickListener(this);
        }
        if (!languagePopup.isShowing()) {
            selectFilter(tvGameLibraryActivityFilterLanguage);
            languagePopup.showAsDropDown(vGameLibraryActivityFilterLine);
            // Passes the key "language", which must match the case in onOkClickListener.
            languagePopup.setDefaultChecked(languageConditions, "language", 1);
        }
        languagePopup.setOnDismissListener(this::resetFilterStyles);
    }

    @Override
    public void showTypePopup() {
        if (typePopup == null) {
            typePopup = new GameLibraryMultiplePopupWindow(this);
            typePopup.setOnItemClickListener(this);
        }
        if (!typePopup.isShowing()) {
            selectFilter(tvGameLibraryActivityFilterType);
            typePopup.showAsDropDown(vGameLibraryActivityFilterLine);
            // Passes the key "genres", which routes the result into genreConditions.
            typePopup.setDefaultChecked(genreConditions, "genres", 1);
        }
        typePopup.setOnDismissListener(this::resetFilterStyles);
    }

    @Override
    public void showSortPopup() {
        if (sortPopup == null) {
            sortPopup = new GameCommonSingleCheckedPopupWindow(this);
            sortPopup.setOnItemClickListener(this);
        }
        if (!sortPopup.isShowing()) {
            selectFilter(tvGameLibraryActivityFilterSort);
            // Unlike the multiple-choice popups, the sort popup gets its checked item before it is
            // shown. Its choice returns through onItemClick, not onOkClickListener.
            sortPopup.setDefaultChecked(sortCondition, "sort");
            sortPopup.showAsDropDown(vGameLibraryActivityFilterLine);
        }
        sortPopup.setOnDismissListener(this::resetFilterStyles);
    }

    @Override
    public void loadData() {
        // Only a first-page request shows the refresh header; load-more requests skip it.
        if (page == 1) {
            if (rcvGameLibraryList != null) {
                rcvGameLibraryList.showRefreshHead();
            }
        }
        ((GameLibraryPresenter) getPresenter()).loadGameLibraryList(page, platformConditions, languageConditions, genreConditions, sortCondition);
    }


    @Override
    public void onListLoaded(List<GameLibraryListBean.DataBean> beans) {
        // The list status is reset before the data is applied, so the refresh header or load-more
        // footer finishes in both the replace branch and the append branch.
        rcvGameLibraryList.reSetStatus();
        if (adapter == null) {
            adapter = new GameLibraryListAdapter(this);
            rcvGameLibraryList.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
        // Page 1 replaces the adapter data. An empty first page switches to the no-data layout
        // through setLayoutStatus(2). Otherwise the load-more state is updated from the result.
        // For example, onLoadMore moves the page from 1 to 2, and the beans that come back are
        // appended.
        if (page == 1) {
            adapter.setData(beans);
            if (ListUtils.isEmpty(beans)) {
                setLayoutStatus(2);
            } else {
                RecyclerViewHelper.updateLoadMoreState(rcvGameLibraryList, beans);
            }
        } else {
            RecyclerViewHelper.updateLoadMoreState(rcvGameLibraryList, beans);
            adapter.addData(beans);
        }
    }

    @Override
    public void onOkClickListener(List<GameCheckedConditionListBean.DataBean> source, String action) {
        // Any confirmation returns to page 1 and scrolls to the top before reloading. An action
        // other than the three keys still does this but starts no load.
        page = 1;
        rcvGameLibraryList.scrollToPosition(0);
        switch (action) {
            case "platforms":
                // The same list instance is kept. addAll copies the elements out of source, so
                // later changes to the popup's list do not alter the stored conditions.
                if (platformConditions == null) {
                    platformConditions = new ArrayList<>();
                }
                platformConditions.clear();
                platformConditions.addAll(source);
                loadData();
                break;
            case "language":
                if (languageConditions == null) {
                    languageConditions = new ArrayList<>();
                }
                languageConditions.clear();
                languageConditions.addAll(source);
                loadData();
                break;
            case "genres":
                if (genreConditions == null) {
                    genreConditions = new ArrayList<>();
                }
                genreConditions.clear();
                genreConditions.addAll(source);
                loadData();
                break;
        }


    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before loading, so onListLoaded sees a value above 1 and
        // appends.
        page++;
        loadData();
    }

    @Override
    public void onItemClick(GameCheckedConditionListBean.DataBean bean) {
        // Sort is single-choice: the chosen bean replaces sortCondition, and the list reloads from
        // page 1 at the top.
        page = 1;
        rcvGameLibraryList.scrollToPosition(0);
        sortCondition = bean;
        loadData();
    }

    @Override
    public void onRefreshViewData() {
        super.onRefreshViewData();
        // A refresh request from the base class reloads from page 1 through onRefresh.
        onRefresh();
    }

    public void openGameDetail(GameLibraryListBean.DataBean item, int position, int type) {
        Bundle bundle = new Bundle();
        // Only game_id is forwarded, as a string under the key "Id". position and type do not
        // affect the details screen.
        bundle.putString("Id", String.valueOf(item.game_id));
        intent2Activity(GameDetailsActivity.class, bundle);
    }

}
