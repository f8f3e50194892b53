/*
 * Lets the user search games by a typed keyword, lists the matches in a pull-up list and opens a
 * detail screen when a row is tapped. bindViews wires each view to small listener classes that
 * hold this activity, and searchGame sends a SEARCH_GAME request built from the trimmed keyword
 * and currentPage. The base class then calls updateViewForSuccess or updateViewForFailed, which
 * stop both refresh indicators and either append rows or flip to the error page. The page counters
 * and the growing gameList are shared between those steps. Day and night colors are applied on
 * creation and again on MODE_CHANGE events.
 */
package com.tortatix.a9vg.activity.psn;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.model.GameInfor;
import com.tortatix.a9vg.model.GameListInfor;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PsnGameSearchActivity extends BaseActivity {
    ClearEditText keyEditText;
    private RelativeLayout searchTitleBar;
    private LinearLayout mainLayout;
    private ImageView dividerLine;
    private TextView cancelView;
    /**
     * Stays null until the first search and then keeps the last trimmed keyword sent.
     */
    private String searchKey = null;
    PullToRefreshListView resultListView;
    private ListView listView;
    GameListAdapter resultAdapter;
    View errorLayout;
    TextView errorDetailText;
    SwipeRefreshLayout swipeRefreshLayout;
    ViewFlipper viewFlipper;
    /**
     * Both start at 1 and are overwritten by the page values in each successful reply.
     */
    int currentPage = 1;
    int totalPage = 1;
    /**
     * Null until the first non-empty reply; the adapter is built on this same list, so rows
     * appended here appear after notifyDataSetChanged.
     */
    List<GameInfor> gameList;
    InputMethodManager inputMethodManager;
    public Handler searchHandler = new SearchHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psn_game_search_activity_layout);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        bindViews();
        // Must run after bindViews, because it colors views that bindViews looks up; calling it
        // earlier would hit null fields.
        onModeChanged();
        // The swipe gesture is turned off, so this layout only serves as a spinner driven by
        // setRefreshing.
        swipeRefreshLayout.setEnabled(false);
    }

    private void bindViews() {
        mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        dividerLine = (ImageView) findViewById(R.id.divider_line);
        searchTitleBar = (RelativeLayout) findViewById(R.id.search_title_bar);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
        errorDetailText = (TextView) findViewById(R.id.tv_error_detail);
        errorLayout = findViewById(R.id.error_layout);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setColorScheme(R.color.loading_color_1,
                R.color.loading_color_2,
                R.color.loading_color_3,
                R.color.loading_color_4);

        cancelView = (TextView) findViewById(R.id.cancel);
        cancelView.setOnClickListener(new CancelClickListener(this));

        resultListView = (PullToRefreshListView) findViewById(R.id.search_list);
        // Only pulling up past the end of the list fires RefreshListener; pulling down from the
        // top does nothing.
        resultListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        resultListView.setOnRefreshListener(new RefreshListener(this));
        listView = resultListView.getRefreshableView();

        listView.setOnItemClickListener(new ItemClickListener(this));
        keyEditText = (ClearEditText) findViewById(R.id.key_text);
        keyEditText.setOnKeyListener(new SearchKeyListener(this));
        keyEditText.setOnEditorActionListener(new EditorActionListener(this));
    }

    void openGameDetail(GameInfor gameInfor) {
        startActivity(GameDetailActivity.createIntent(this, gameInfor.getGameid(), gameInfor.getGameName(), false));
    }

    final void searchGame() {
        // Leading and trailing spaces are dropped, so typing " halo " sends "halo".
        searchKey = keyEditText.getText().toString().trim();
        swipeRefreshLayout.setRefreshing(true);
        Map<String, String> params = new HashMap<>();
        params.put("search_key", searchKey);
        params.put("page", String.valueOf(currentPage));
        RequestManager.getInstance(this).prepareParams(params, new String[]{searchKey});
        sendRequest(Parsing.SEARCH_GAME, params, new SearchResponseCallback(this), this);
    }

    @Override
    protected void updateViewForSuccess(Parsing parsing, Object result,
                                         String key) {
        // Both indicators are stopped and the list page is shown before the reply is inspected.
        resultListView.onRefreshComplete();
        viewFlipper.setDisplayedChild(0);
        swipeRefreshLayout.setRefreshing(false);
        switch (parsing) {
            case SEARCH_GAME:
                GameListInfor gamelist = (GameListInfor) result;
                // For example, a reply for page 2 of 5 sets currentPage to 2 and totalPage to 5.
                currentPage = gamelist.getCurrentPage();
                totalPage = gamelist.getTotalPage();
                if (gamelist.getSearchListInfor() != null && gamelist.getSearchListInfor().size() > 0) {
                    viewFlipper.setDisplayedChild(0);
                    // A null adapter marks the first batch, so a new list and adapter are created;
                    // later batches are appended to the same list, so two replies of 20 games give
                    // 40 rows.
                    if (resultAdapter == null) {
                        gameList = new ArrayList<GameInfor>();
                        gameList.addAll((gamelist.getSearchListInfor()));
                        resultAdapter = new GameListAdapter(this, gameList);
                        listView.setAdapter(resultAdapter);
                    } else {
                        gameList.addAll(gamelist.getSearchListInfor());
                        resultAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty reply flips to the error page only when no rows are shown yet; if
                    // earlier rows exist they stay visible.
                    if (gameList == null || gameList.size() <= 0) {
                        viewFlipper.setDisplayedChild(1);
                        errorDetailText.setText(getString(R.string.search_nothing_game));
                        swipeRefreshLayout.setRefreshing(false);
                        ToastUtil.getInstance(this).show("关键字搜索游戏不存在");
                    }
                    // This runs for every empty reply, including the case just above that already
                    // showed a toast.
                    ToastUtil.getInstance(this).show(getString(R.string.no_more_game));
                }
                break;
        }
    }

    @Override
    protected void updateViewForFailed(Parsing parsing, String error) {
        // Any failure switches to the error page, hiding rows already loaded, and shows the error
        // both in the page text and as a toast.
        viewFlipper.setDisplayedChild(1);
        errorDetailText.setText(error);
        // Both refresh indicators are stopped here as well, so neither keeps spinning after a
        // failed request.
        resultListView.onRefreshComplete();
        swipeRefreshLayout.setRefreshing(false);
        ToastUtil.getInstance(this).show(error);
    }

    // Applies the night or day colors to the search screen.
    @Override
    public void onModeChanged() {
        if (ThemeManager.getInstance(this).isNightMode()) {
            searchTitleBar.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.night_main_bg));
            dividerLine.setBackgroundResource(R.drawable.divider_h_night);
            keyEditText.setTextColor(getResources().getColor(R.color.night_size_color));
            keyEditText.setHintTextColor(getResources().getColor(R.color.night_size_color));

        } else {
            searchTitleBar.setBackgroundColor(getResources().getColor(R.color.main_color));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
            dividerLine.setBackgroundResource(R.drawable.divider_h);
            keyEditText.setTextColor(getResources().getColor(R.color.size_color));
            keyEditText.setHintTextColor(getResources().getColor(R.color.size_color));
        }
    }

    @Override
    public void onEventMainThread(final ActionEvent event) {
        switch (event.getType()) {
            case MODE_CHANGE:
                // The adapter is null before the first result, so the check skips the redraw until
                // rows exist.
                if (resultAdapter != null) {
                    resultAdapter.notifyDataSetChanged();
                }
                // Recolors the title bar, background, divider and search field after the rows are
                // told to redraw.
                onModeChanged();
                break;
        }
    }
}
