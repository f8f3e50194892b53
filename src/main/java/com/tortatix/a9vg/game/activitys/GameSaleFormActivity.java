/*
 * Lists games for the sale-form screen, filtered by platform, language and genre. Each filter
 * header opens its own GameLibraryMultiplePopupWindow. Confirming a popup calls onOkClickListener,
 * which stores the chosen items, resets to page 1 and calls requestSaleForms. requestSaleForms
 * passes the page and all three filter lists to GameSaleFormFilterPresenter, which answers through
 * showSaleForms, onLoadFailed or setLayoutStatus. The page field is the shared paging cursor:
 * refresh and filters reset it, load-more increments it, and a failed load rolls it back.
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
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.RecyclerViewHelper;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.game.presenters.GameSaleFormFilterPresenter;
import com.tortatix.a9vg.game.presenters.GameSaleFormFilterView;
import com.tortatix.a9vg.game.adapters.GameSaleFormAdapter;
import com.tortatix.a9vg.game.beans.GameCheckedConditionListBean;
import com.tortatix.a9vg.game.beans.GameLibraryListBean;
import com.tortatix.a9vg.game.views.GameLibraryMultiplePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class GameSaleFormActivity extends BaseActivity implements BaseRecycleViewAdapter.OnItemClickListener,
        YRecyclerView.OnRefreshAndLoadMoreListener, GameSaleFormFilterView, GameLibraryMultiplePopupWindow.OnItemClickListener {

    @BindView(R.id.tv_game_sale_form_activity_filter_platform)
    TextView tvGameSaleFormActivityFilterPlatform;
    @BindView(R.id.tv_game_sale_form_activity_filter_language)
    TextView tvGameSaleFormActivityFilterLanguage;
    @BindView(R.id.tv_game_sale_form_activity_filter_type)
    TextView tvGameSaleFormActivityFilterType;
    @BindView(R.id.v_game_sale_form_activity_filter_line)
    View vGameSaleFormActivityFilterLine;
    @BindView(R.id.rcv_game_sale_form_list)
    YRecyclerView rcvGameSaleFormList;
    @BindView(R.id.rl_root_layout_no_data)
    RelativeLayout rlRootLayoutNoData;

    /**
     * Page last requested, starting at 1; showSaleForms uses it to choose between replacing and
     * appending rows.
     */
    private int page = 1;
    /**
     * Each popup is created the first time its filter is opened and reused after that.
     */
    private GameLibraryMultiplePopupWindow platformPopup;
    private GameLibraryMultiplePopupWindow languagePopup;
    private GameLibraryMultiplePopupWindow genrePopup;
    private GameSaleFormAdapter adapter;
    /**
     * Current selections per filter. Each list stays null until its popup is first confirmed and
     * is then refilled in place; all three are passed to the presenter with every request, even
     * while null.
     */
    private List<GameCheckedConditionListBean.DataBean> platforms;
    private List<GameCheckedConditionListBean.DataBean> languages;
    private List<GameCheckedConditionListBean.DataBean> genres;

    @Override
    protected BasePresenter createPresenter() {
        return createGameSaleFormPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_game_sale_form;
    }

    @Override
    public void onItemClick(Object data, int position, int extra) {
        openGameDetails((GameLibraryListBean.DataBean) data, position, extra);
    }

    @Override
    public void initToobarData() {
        super.initToobarData();
        setActionbarTitleRes(R.string.activity_game_sale_form_title);
        setActionbarLeftIcon(R.drawable.icon_left_back);
        setActionbarBottomLineVisible(true);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        onBackPressed();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rcvGameSaleFormList.setLayoutManager(new LinearLayoutManager(this));
        rcvGameSaleFormList.setHasFixedSize(true);
        rcvGameSaleFormList.setRefreshAndLoadMoreListener(this);
        requestSaleForms();
    }

    @Override
    public void onRetry() {
    }

    protected GameSaleFormFilterPresenter createGameSaleFormPresenter() {
        return new GameSaleFormFilterPresenter(this, this, initTag());
    }

    /**
     * Maps each of the three filter headers to the popup for that filter.
     */
    @OnClick({R.id.ll_game_sale_form_activity_filter_platform, R.id.ll_game_sale_form_activity_filter_language, R.id.ll_game_sale_form_activity_filter_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_game_sale_form_activity_filter_platform:
                showPlatformFilter();
                break;
            case R.id.ll_game_sale_form_activity_filter_language:
                showLanguageFilter();
                break;
            case R.id.ll_game_sale_form_activity_filter_type:
                showGenreFilter();
                break;
        }
    }

    /**
     * 筛选选中高亮样式
     */
    @Override
    public void highlightFilter(TextView tvFilter) {
        // All three headers are reset first, so at most one shows the highlighted color and arrow.
        resetFilterStyles();
        tvFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_game_library_activity_filter_right_checked, 0);
        tvFilter.setTextColor(getResources().getColor(R.color.c_0098EE));
    }

    /**
     * Also used as each popup's dismiss listener, so closing any popup returns every header to the
     * plain style.
     */
    @Override
    public void resetFilterStyles() {
        tvGameSaleFormActivityFilterPlatform.setTextColor(getResources().getColor(R.color.c_262626));
        tvGameSaleFormActivityFilterPlatform.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_game_library_activity_filter_right_unchecked, 0);
        tvGameSaleFormActivityFilterLanguage.setTextColor(getResources().getColor(R.color.c_262626));
        tvGameSaleFormActivityFilterLanguage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_game_library_activity_filter_right_unchecked, 0);
        tvGameSaleFormActivityFilterType.setTextColor(getResources().getColor(R.color.c_262626));
        tvGameSaleFormActivityFilterType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_game_library_activity_filter_right_unchecked, 0);
    }

    /**
     * 支持平台筛选
     */
    @Override
    public void showPlatformFilter() {
        if (platformPopup == null) {
            platformPopup = new GameLibraryMultiplePopupWindow(this);
            platformPopup.setOnItemClickListener(this);
        }

        // Tapping while the popup is showing skips opening. The key "platforms" comes back as
        // onOkClickListener's extra and must match its case label; the dismiss listener is set
        // again on every tap.
        if (!platformPopup.isShowing()) {
            highlightFilter(tvGameSaleFormActivityFilterPlatform);
            platformPopup.showAsDropDown(vGameSaleFormActivityFilterLine);
            platformPopup.setDefaultChecked(platforms, "platforms", 2);
        }
        platformPopup.setOnDismissListener(this::resetFilterStyles);
    }

    /**
     * 支持语言筛选
     */
    @Override
    public void showLanguageFilter() {
        if (languagePopup == null) {
            languagePopup = new GameLibraryMultiplePopupWindow(this);
            languagePopup.setOnItemClickListener(this);
        }

        // Uses the key "language", singular, which must match the case label in onOkClickListener.
        if (!languagePopup.isShowing()) {
            highlightFilter(tvGameSaleFormActivityFilterLanguage);
            languagePopup.showAsDropDown(vGameSaleFormActivityFilterLine);
            languagePopup.setDefaultChecked(languages, "language", 2);
        }

        languagePopup.setOnDismissListener(this::resetFilterStyles);
    }

    /**
     * 游戏类型筛选
     */
    @Override
    public void showGenreFilter() {
        if (genrePopup == null) {
            genrePopup = new GameLibraryMultiplePopupWindow(this);
            genrePopup.setOnItemClickListener(this);
        }

        // Uses the key "genres", matched by the case label in onOkClickListener.
        if (!genrePopup.isShowing()) {
            highlightFilter(tvGameSaleFormActivityFilterType);
            genrePopup.showAsDropDown(vGameSaleFormActivityFilterLine);
            genrePopup.setDefaultChecked(genres, "genres", 2);
        }

        genrePopup.setOnDismissListener(this::resetFilterStyles);
    }


    /**
     * Only page 1 shows the refresh header, so load-more requests keep the list where it is.
     */
    @Override
    public void requestSaleForms() {
        if (page == 1 && rcvGameSaleFormList != null) {
            rcvGameSaleFormList.showRefreshHead();
        }
        ((GameSaleFormFilterPresenter) getPresenter()).loadSaleFormList(page, platforms, languages, genres);
    }

    /**
     * The adapter is created when the first result arrives. Page 1 replaces all rows, and an empty
     * first page goes to setLayoutStatus(2), which swaps the list for the no-data layout; later
     * pages update the load-more state and append.
     */
    @Override
    public void showSaleForms(List<GameLibraryListBean.DataBean> resData) {
        rcvGameSaleFormList.reSetStatus();
        if (adapter == null) {
            adapter = new GameSaleFormAdapter(this);
            rcvGameSaleFormList.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
        if (page == 1) {
            adapter.setData(resData);
            if (ListUtils.isEmpty(resData)) {
                setLayoutStatus(2);
            }else {
                RecyclerViewHelper.updateLoadMoreState(rcvGameSaleFormList, resData);
            }
        } else {
            RecyclerViewHelper.updateLoadMoreState(rcvGameSaleFormList, resData);
            adapter.addData(resData);
        }
    }

    /**
     * Both views are first reset to list-visible, which clears an earlier no-data state. Status 2
     * shows the no-data layout and returns without calling showLayoutStatus. Other statuses, and
     * any status when either view is null, go to the base class.
     */
    @Override
    public void setLayoutStatus(int layoutStatus) {
        if (rcvGameSaleFormList != null && rlRootLayoutNoData != null) {
            rlRootLayoutNoData.setVisibility(View.GONE);
            rcvGameSaleFormList.setVisibility(View.VISIBLE);
            if (layoutStatus == 2) {
                rcvGameSaleFormList.setVisibility(View.GONE);
                rlRootLayoutNoData.setVisibility(View.VISIBLE);
                return;
            }
        }
        showLayoutStatus(layoutStatus);
    }

    /**
     * Rolls back the load-more increment so the next attempt asks for the same page; a failed page
     * 4 leaves page at 3.
     */
    @Override
    public void onLoadFailed() {
        rcvGameSaleFormList.reSetStatus();
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestSaleForms();
    }

    @Override
    public void onLoadMore() {
        page = page + 1;
        requestSaleForms();
    }

    /**
     * Every confirm resets to page 1 and scrolls to the top before the switch. If the extra
     * matches no case label, that is all that happens and nothing is requested. The chosen items
     * replace the stored list's contents, while the list object itself is kept.
     */
    @Override
    public void onOkClickListener(List<GameCheckedConditionListBean.DataBean> selectData, String extra) {
        page = 1;
        rcvGameSaleFormList.scrollToPosition(0);
        switch (extra) {
            case "platforms":
                if (platforms == null) {
                    platforms = new ArrayList<>();
                }
                platforms.clear();
                platforms.addAll(selectData);
                requestSaleForms();
                break;
            case "language":
                if (languages == null) {
                    languages = new ArrayList<>();
                }
                languages.clear();
                languages.addAll(selectData);
                requestSaleForms();
                break;
            case "genres":
                if (genres == null) {
                    genres = new ArrayList<>();
                }
                genres.clear();
                genres.addAll(selectData);
                requestSaleForms();
                break;
        }
    }

    /**
     * The base-class refresh is routed to onRefresh, so it restarts from page 1 with the current
     * filters.
     */
    @Override
    public void onRefreshViewData() {
        super.onRefreshViewData();
        onRefresh();
    }

    @Override
    public boolean fragmentState() {
        return true;
    }

    /**
     * Sends game_id as a string under "Id", the same key GameListDetailsActivity uses when it
     * opens GameDetailsActivity.
     */
    public void openGameDetails(GameLibraryListBean.DataBean data, int parentPosition, int extra) {
        Bundle resBundle = new Bundle();
        resBundle.putString("Id", String.valueOf(data.game_id));
        intent2Activity(GameDetailsActivity.class, resBundle);
    }

}
