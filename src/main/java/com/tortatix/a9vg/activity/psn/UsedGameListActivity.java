/*
 * Shows a paged, growing list of the games played by the PSN id passed through newIntent, with a
 * button that asks the server to sync that list. loadPlayedGames requests the page held in page.
 * The result reaches updateViewForSuccess or updateViewForFailed, which append rows to games, move
 * page past the page the server reports and store totalPage. Pull-down resets page to 0 and
 * empties games before reloading, while pull-up requests more only while page is below totalPage.
 * The sync request shows a non-cancelable dialog that either callback dismisses, and the user is
 * then told to pull down to see the new data.
 */
package com.tortatix.a9vg.activity.psn;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.model.GameInfor;
import com.tortatix.a9vg.model.GameListInfor;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.util.PageTracker;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;
import com.tortatix.a9vg.view.SynDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已玩游戏
 */
@ViewInject(value = R.layout.used_game_list)
public class UsedGameListActivity extends BaseActivity {
    private static final String TAG = "PsnListActivity";

    @ViewInject(value = R.id.title)
    TextView titleView;

    RelativeLayout topLayout;

    RelativeLayout bottomLayout;

    @ViewInject(value = R.id.swipe_refresh)
    protected SwipeRefreshLayout swipeRefresh;

    @ViewInject(value = R.id.viewFlipper)
    protected ViewFlipper viewFlipper;

    @ViewInject(value = R.id.error_layout)
    View errorLayout;

    @ViewInject(value = R.id.tv_error_detail)
    protected TextView errorDetail;

    @ViewInject(value = R.id.layout_parent)
    protected View parentLayout;

    @ViewInject(value = R.id.divider_line)
    protected ImageView dividerLine;

    @ViewInject(value = R.id.mlistview)
    protected PullToRefreshListView pullToRefreshList;

    private ListView listView;

    /**
     * Index of the next page to request, counting from 0; each successful load sets it to the
     * server's current page plus one.
     */
    protected int page = 0;

    /**
     * Page count from the last successful load. It is 0 until then, so a pull-up before any page
     * arrives only shows the no-more toast.
     */
    protected int totalPage = 0;

    @ViewInject(value = R.id.return_btn)
    TextView returnButton;

    @ViewInject(value = R.id.syc_game)
    TextView syncButton;

    private Context context;

    private ThemeManager themeManager = null;

    private SynDialog syncDialog;

    /**
     * Read once from the intent in onCreate and sent as psn_id with every request.
     */
    private String psnId = null;

    /**
     * Created on the first non-empty page and kept afterwards. Later pages and the pull-down reset
     * reuse it, so games must stay the same list object it was built with.
     */
    UsedGameListAdapter adapter;

    /**
     * Backing list of the adapter; null until the first non-empty page arrives, and from then on
     * non-null exactly when adapter is.
     */
    List<GameInfor> games = null;

    /**
     * Builds the only intent shape onCreate reads: the PSN id under the key psn_id.
     */
    public static Intent newIntent(Context context, String psnId) {
        Intent intent = new Intent(context, UsedGameListActivity.class);
        intent.putExtra("psn_id", psnId);
        return intent;
    }

    /**
     * Views are injected before anything touches them. initRefresh runs before loadPlayedGames, so
     * listView exists when the first result attaches the adapter to it. onDataChanged is called
     * here directly to wire the buttons and the swipe indicator.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ViewInjector.inject(this, this);
        psnId = getIntent().getStringExtra("psn_id");
        onDataChanged();
        initRefresh();
        onModeChanged();
        themeManager = ThemeManager.getInstance(context);
        loadPlayedGames();
    }

    /**
     * Pull-down reloads from the first page; pull-up asks for the next page. A tapped row opens
     * that game's detail screen.
     */
    private void initRefresh() {
        pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restarting at page 0 with an emptied list makes the next success rebuild the
                // list from the first page instead of appending a second copy of it.
                page = 0;
                // games is only non-null once adapter exists, so clearing and notifying together
                // keeps the list view in step with the emptied data.
                if (games != null) {
                    games.clear();
                    adapter.notifyDataSetChanged();
                }
                loadPlayedGames();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // More is requested only while page (the next one, counting from 0) is below
                // totalPage. Otherwise no request is sent, so the pull indicator has to be closed here.
                if (page < totalPage) {
                    loadPlayedGames();
                } else {
                    pullToRefreshList.onRefreshComplete();
                    ToastUtil.getInstance(UsedGameListActivity.this).show(getString(R.string.no_more_game));
                }

            }
        });

        // listView is the inner ListView of the pull-to-refresh wrapper; the adapter is attached
        // to it later in updateViewForSuccess.
        listView = pullToRefreshList.getRefreshableView();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                openGameDetail((GameInfor) listView.getItemAtPosition(position));
            }
        });
    }

    private void openGameDetail(GameInfor gameInfor) {
        startActivity(GameDetailActivity.createIntent(this, gameInfor.getGameid(), gameInfor.getGameName(), false));
    }

    @Override
    public void onDataChanged() {
        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        syncButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                syncGames();
            }
        });

        // The swipe layout serves only as a loading indicator: it is disabled here so it can't be
        // pulled by hand, and setRefreshing enables it just while a load runs.
        swipeRefresh.setColorScheme(R.color.loading_color_1, R.color.loading_color_2, R.color.loading_color_3, R.color.loading_color_4);
        swipeRefresh.setEnabled(false);
    }

    /**
     * Enabling and spinning are switched together, so once turned off the layout can't be pulled
     * and starts nothing on its own.
     */
    public void setRefreshing(boolean refresh) {
        swipeRefresh.setEnabled(refresh);
        swipeRefresh.setRefreshing(refresh);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Overwrites the paging state that pull-up checks; the arguments come total first, then page.
     */
    public void setPageInfo(int totalPage, int page) {
        this.page = page;
        this.totalPage = totalPage;
    }

    private void showSyncDialog() {
        // The dialog can't be dismissed by back or outside taps; the SYNCHRON branches of both
        // result callbacks dismiss it.
        syncDialog = new SynDialog.Builder(this).setMessage("正在同步，请稍后").setCancelable(false).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create();
        syncDialog.show();
    }

    @Override
    protected void updateViewForSuccess(Parsing parsing, Object object, String key) {
        // Both indicators are stopped first, whatever request finished, so neither keeps spinning
        // after any outcome.
        pullToRefreshList.onRefreshComplete();
        setRefreshing(false);
        switch (parsing) {
            case USER_PLAYED_GAME:
                PageTracker.trackPage(this, "psn_game_list");
                GameListInfor gameListInfor = (GameListInfor) object;
                // Example: with currentPage 0 and totalPage 3, page becomes 1, so pull-up may
                // fetch pages 1 and 2. After currentPage 2, page is 3 and pull-up only shows the
                // no-more toast.
                page = gameListInfor.getCurrentPage();
                page++;
                totalPage = gameListInfor.getTotalPage();
                List<GameInfor> gameInfors = gameListInfor.getGameListInfor();
                // A non-empty page flips to the list and appends. An empty one shows the error
                // view only if nothing is listed yet; otherwise it just toasts, so earlier rows
                // stay visible.
                if (null != gameInfors && gameInfors.size() > 0) {
                    viewFlipper.setDisplayedChild(0);
                    // The first non-empty page builds games and the adapter. After a pull-down the
                    // adapter still exists and the emptied games list is refilled in place.
                    if (adapter == null) {
                        games = new ArrayList<GameInfor>();
                        games.addAll(gameInfors);
                        adapter = new UsedGameListAdapter(this, games);
                        listView.setAdapter(adapter);
                    } else {
                        games.addAll(gameInfors);
                        adapter.notifyDataSetChanged();
                    }
                } else if (games == null || games.size() <= 0) {
                    viewFlipper.setDisplayedChild(1);
                    errorDetail.setText(getString(R.string.no_more_game));
                    ToastUtil.getInstance(this).show(getString(R.string.no_more_game));
                } else {
                    ToastUtil.getInstance(this).show(getString(R.string.no_more_game));
                }
                break;
            case SYNCHRON:
                if (syncDialog != null) {
                    syncDialog.dismiss();
                }
                ToastUtil.getInstance(this).show("同步成功，请下拉刷新页面");
        }
    }

    @Override
    protected void updateViewForFailed(Parsing parsing, String error) {

        pullToRefreshList.onRefreshComplete();
        setRefreshing(false);

        switch (parsing) {
            case USER_PLAYED_GAME:
                // page above 0 means at least one page is already shown, so the failure is only
                // toasted and the rows stay. At 0 (first load or after a pull-down) the error view
                // replaces the list and becomes a retry button.
                if (page > 0) {
                    ToastUtil.getInstance(this).show(error);
                    return;
                } else {
                    viewFlipper.setDisplayedChild(1);
                    errorDetail.setText(error);
                    errorLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The listener is removed before retrying, so repeated taps don't
                            // queue more loads; a new failure installs it again.
                            errorLayout.setOnClickListener(null);
                            viewFlipper.setDisplayedChild(0);
                            loadPlayedGames();
                        }
                    });
                    ToastUtil.getInstance(this).show(error);
                }
                break;
            case SYNCHRON:
                if (syncDialog != null) {
                    syncDialog.dismiss();
                }
                ToastUtil.getInstance(this).show(error);
        }
        // super runs after the local handling, except in the USER_PLAYED_GAME case with page above
        // 0, which returns early.
        super.updateViewForFailed(parsing, error);
    }

    final void loadPlayedGames() {
        // Starts the swipe indicator, which either result callback stops.
        setRefreshing(true);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("psn_id", psnId);
        // page is sent as is, so a pull-up asks for exactly the index left by the last success.
        // The same map is given to cancelRequest before it is used for the new request.
        params.put("page", String.valueOf(page));
        RequestManager.getInstance(this).cancelRequest(params);
        sendRequest(Parsing.USER_PLAYED_GAME, params, new TypeToken<GameListInfor>() {
        }, this, false, 1, false);
    }

    final void syncGames(){
        // The blocking dialog is shown before sending. A SYNCHRON success only toasts, so the list
        // changes only after a later pull-down.
        showSyncDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("psn_id", psnId);
        RequestManager.getInstance(this).cancelRequest(params);
        sendRequest(Parsing.SYNCHRON, params, new TypeToken<Object>() {
        }, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onModeChanged() {
        // Colors follow the mode at call time; onCreate and MODE_CHANGE events both call this.
        if (ThemeManager.getInstance(this).isNightMode()) {
            parentLayout.setBackgroundColor(this.getResources().getColor(R.color.night_footer_bar_color));
            dividerLine.setBackgroundResource(R.drawable.divider_h_night);
        } else {
            parentLayout.setBackgroundColor(this.getResources().getColor(R.color.main_color));
            dividerLine.setBackgroundResource(R.drawable.divider_h);
        }
    }

    @Override
    public void onEventMainThread(ActionEvent event) {
        switch (event.getType()) {
            case MODE_CHANGE:
                // notifyDataSetChanged makes the list redraw its rows after a theme switch; the
                // adapter is still null if no page has loaded.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                onModeChanged();
                break;
            default:
                break;
        }
    }
}
