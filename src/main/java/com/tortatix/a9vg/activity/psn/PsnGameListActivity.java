/*
 * Shows a paged list of PSN games with four sort tabs and a full-screen filter popup for play
 * state, platform and DLC. Each request sends the sort type, the three filter ids and a page
 * number; a successful response appends its games to one shared list behind the adapter and moves
 * the page counter past the page the server returned. Before the popup opens, the checked position
 * in each filter list is saved, and a failed request puts those positions and their filter ids
 * back. Night-mode and setting events rebuild the popup and recolor the screen, while the filter
 * choice lists themselves are built only once.
 */
package com.tortatix.a9vg.activity.psn;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.model.GameInfor;
import com.tortatix.a9vg.model.GameListInfor;
import com.tortatix.a9vg.model.Server;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class annotation names the layout, and each annotated field is filled by ViewInjector.inject
 * in onCreate, so none of them may be touched before that call.
 */
@ViewInject(value = R.layout.psn_game_list)
public class PsnGameListActivity extends BaseActivity {

    private static final String TAG = "PsnListActivity";

    @ViewInject(value = R.id.return_btn)
    TextView returnButton;
    @ViewInject(value = R.id.search_game)
    ImageView searchButton;
    @ViewInject(value = R.id.filter_game)
    ImageView filterButton;
    @ViewInject(value = R.id.title)
    TextView titleText;
    @ViewInject(value = R.id.tab_bar)
    LinearLayout tabBar;
    RelativeLayout filterLayout;
    RelativeLayout filterPanel;
    private ListView listView;
    GameListAdapter adapter;
    Context context;
    PopupWindow filterPopup;

    private LinearLayout leftTab;
    private LinearLayout centerTab;
    private LinearLayout rightTab;

    @ViewInject(value = R.id.swipe_refresh)
    protected SwipeRefreshLayout swipeRefresh;
    @ViewInject(value = R.id.viewFlipper)
    protected ViewFlipper viewFlipper;
    @ViewInject(value = R.id.error_layout)
    protected View errorLayout;
    @ViewInject(value = R.id.tv_error_detail)
    protected TextView errorDetail;
    @ViewInject(value = R.id.layout_parent)
    protected View parentLayout;
    @ViewInject(value = R.id.divider_line)
    protected ImageView dividerLine;


    @ViewInject(value = R.id.mlistview)
    protected PullToRefreshListView pullToRefreshList;


    /**
     * Page number sent with the next request: it starts at 0 for the first load, and after each
     * response it becomes the server's current page plus one.
     */
    protected int currentPage = 0;

    protected int totalPage = 0;


    private ThemeManager themeManager = null;

    @ViewInject(value = R.id.time)
    protected TextView timeTab;
    @ViewInject(value = R.id.point)
    protected TextView pointTab;
    @ViewInject(value = R.id.user_count)
    protected TextView userCountTab;
    @ViewInject(value = R.id.perfect_difficulty)
    protected TextView perfectDifficultyTab;

    /**
     * Sort type sent as the "type" parameter; it is also checked against each response so that
     * only replies matching the current type are applied.
     */
    int type = 0;
    /**
     * The three filter ids are sent as the "play", "platform" and "dlc" parameters. Each holds the
     * id string of the checked Server in its list, parsed to an int.
     */
    int playFilter = 0;
    int platformFilter = 0;
    int dlcFilter = 0;
    private int initialPage = 1;
    boolean hasMore = true;
    /**
     * Stays null until the first non-empty response, which creates it together with the adapter;
     * later pages are appended to this same list.
     */
    List<GameInfor> gameList = null;

    /**
     * The play value travels as the "is_play" extra and is read back in onCreate with a default of
     * 0.
     */
    public static Intent newIntent(Context context, int play) {
        Intent intent = new Intent(context, PsnGameListActivity.class);
        intent.putExtra("is_play", play);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: views are injected before any listener is set; playFilter is read
        // before initFilterPopup because buildPlayFilters uses it to preselect a choice; and
        // loadGameList runs last, after listView exists, because a successful reply sets the
        // adapter on it.
        super.onCreate(savedInstanceState);
        context = this;
        ViewInjector.inject(this, this);
        playFilter = getIntent().getIntExtra("is_play", 0);
        onDataChanged();
        initListView();
        initTabs();
        onModeChanged();
        themeManager = ThemeManager.getInstance(context);
        initFilterPopup();
        loadGameList();
    }

    int startPage = 1;

    /**
     * The pull list only pulls from the end, so pulling up past the last row fires
     * PsnRefreshListener. Rows are clicked on the inner refreshable ListView.
     */
    private void initListView() {
        pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshList.setOnRefreshListener(new PsnRefreshListener(this));
        listView = pullToRefreshList.getRefreshableView();
        listView.setOnItemClickListener(new PsnItemClickListener(this));
    }

    void openGameDetail(GameInfor gameInfor) {
        startActivity(GameDetailActivity.createIntent(this, gameInfor.getGameid(), gameInfor.getGameName(), false));
    }

    /**
     * The swipe layout starts disabled, so the user cannot pull it; it is switched on only through
     * setRefreshing while a request runs.
     */
    @Override
    public void onDataChanged() {
        returnButton.setOnClickListener(new ReturnClickListener(this));
        searchButton.setOnClickListener(new SearchClickListener(this));
        filterButton.setOnClickListener(new FilterClickListener(this));
        swipeRefresh.setColorScheme(R.color.loading_color_1, R.color.loading_color_2, R.color.loading_color_3, R.color.loading_color_4);
        swipeRefresh.setEnabled(false);
    }

    /**
     * Enabling and spinning are tied together, so after setRefreshing(false) the swipe gesture is
     * off again.
     */
    public void setRefreshing(boolean refreshing) {
        swipeRefresh.setEnabled(refreshing);
        swipeRefresh.setRefreshing(refreshing);
    }

    private void initTabs() {
        // Tab 0 is highlighted at start, matching the initial type of 0.
        updateTabs(0);
        timeTab.setOnClickListener(new TimeTabListener(this));
        pointTab.setOnClickListener(new PointTabListener(this));
        userCountTab.setOnClickListener(new UserCountTabListener(this));
        perfectDifficultyTab.setOnClickListener(new PerfectDifficultyTabListener(this));


    }

    /**
     * Positions 0 to 3 select the time, point, user count and perfect difficulty tabs. The chosen
     * tab gets the selected background and pass color, and the other three get a transparent
     * background and the normal color. Any other position leaves all tabs as they were.
     */
    void updateTabs(int pos) {
        switch (pos) {
            case 0://时间
                userCountTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                userCountTab.setTextColor(getResources().getColor(R.color.tab_normal_color));
                perfectDifficultyTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                perfectDifficultyTab.setTextColor(getResources().getColor(R.color.tab_normal_color));

                timeTab.setBackgroundResource(R.drawable.vpi__tab_selected);
                timeTab.setTextColor(getResources().getColor(R.color.foot_text_color_pass));
                pointTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                pointTab.setTextColor(getResources().getColor(R.color.tab_normal_color));
                break;
            case 1:
                userCountTab.setTextColor(getResources().getColor(R.color.tab_normal_color));
                userCountTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                perfectDifficultyTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                perfectDifficultyTab.setTextColor(getResources().getColor(R.color.tab_normal_color));

                timeTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                timeTab.setTextColor(getResources().getColor(R.color.tab_normal_color));
                pointTab.setBackgroundResource(R.drawable.vpi__tab_selected);
                pointTab.setTextColor(getResources().getColor(R.color.foot_text_color_pass));
                break;


            case 2://用户数
                userCountTab.setBackgroundResource(R.drawable.vpi__tab_selected);
                userCountTab.setTextColor(getResources().getColor(R.color.foot_text_color_pass));
                perfectDifficultyTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                perfectDifficultyTab.setTextColor(getResources().getColor(R.color.tab_normal_color));

                timeTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                timeTab.setTextColor(getResources().getColor(R.color.tab_normal_color));
                pointTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                pointTab.setTextColor(getResources().getColor(R.color.tab_normal_color));
                break;
            case 3://完美难度
                userCountTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                userCountTab.setTextColor(getResources().getColor(R.color.tab_normal_color));
                perfectDifficultyTab.setBackgroundResource(R.drawable.vpi__tab_selected);
                perfectDifficultyTab.setTextColor(getResources().getColor(R.color.foot_text_color_pass));

                timeTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                timeTab.setTextColor(getResources().getColor(R.color.tab_normal_color));
                pointTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                pointTab.setTextColor(getResources().getColor(R.color.tab_normal_color));
                break;

            default:
                break;
        }

    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setPageInfo(int totalPage, int currentPage) {
        this.currentPage = currentPage;
        this.totalPage = totalPage;
    }

    /**
     * Rows shown by the popup's adapter; it is refilled from one of the three filter lists and
     * shared with the popup's click listeners.
     */
    List<Server> filterItems = new ArrayList<Server>();
    List<Server> playServers = new ArrayList<Server>();
    List<Server> dlcServers = new ArrayList<Server>();
    List<Server> platformServers = new ArrayList<Server>();
    /**
     * Checked positions captured by showFilterDialog, used to undo the popup's choices if the next
     * request fails.
     */
    int dlcIndex = 0;
    int playIndex = 0;
    int platformIndex = 0;

    @Override
    protected void updateViewForSuccessWithExtra(Parsing type, Object result, String key, Object extra) {
        // The pull list and the swipe spinner are stopped before the type check, so a stale reply
        // still ends the loading state.
        pullToRefreshList.onRefreshComplete();
        setRefreshing(false);
        switch (type) {
            case PSN_GAME_LIST:
                // loadGameList passes type as the last sendRequest argument. A reply whose extra
                // does not equal the current type is dropped, so an older request cannot mix its
                // games into a list for another sort.
                if (this.type == Integer.valueOf(extra.toString())) {
                    com.tortatix.a9vg.util.PageTracker.onEvent(this, "psn_game_list");
                    GameListInfor infor = (GameListInfor) result;
                    currentPage = infor.getCurrentPage();
                    // For example, a reply for page 0 sets currentPage to 1, and the next pull
                    // asks for page 1. The counter advances even when the page comes back empty.
                    currentPage++;
                    totalPage = infor.getTotalPage();
                    if (infor.getGameListInfor() != null && infor.getGameListInfor().size() > 0) {
                        viewFlipper.setDisplayedChild(0);
                        // A null adapter means nothing has been shown yet, so the list and adapter
                        // are created here; after that, rows are only appended and the adapter
                        // notified.
                        if (adapter == null) {
                            gameList = new ArrayList<GameInfor>();
                            gameList.addAll(infor.getGameListInfor());
                            adapter = new GameListAdapter(this, gameList);
                            listView.setAdapter(adapter);
                        } else {
                            gameList.addAll(infor.getGameListInfor());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // With an empty page, games already on screen stay visible and only the
                        // toast appears. The error child with the no-more-games text is shown only
                        // when nothing was ever loaded.
                        if (gameList != null && gameList.size() > 0) {
                        } else {
                            viewFlipper.setDisplayedChild(1);
                            errorDetail.setText(getString(R.string.no_more_game));
                        }
                        com.tortatix.a9vg.util.ToastUtil.getInstance(this).show(getString(R.string.no_more_game));

                    }
                }

                break;
        }
    }

    @Override
    protected void updateViewForFailed(Parsing type, String message) {
        pullToRefreshList.onRefreshComplete();
        setRefreshing(false);
        switch (type) {
            case PSN_GAME_LIST:
                //将之前筛选条件的位置恢复到筛选之前
                setFilterChecked(playServers, playIndex, 0);
                setFilterChecked(platformServers, platformIndex, 1);
                setFilterChecked(dlcServers, dlcIndex, 2);
                com.tortatix.a9vg.util.ToastUtil.getInstance(this).show(message);
                // Child 1 of the flipper is the error view; tapping it goes to ErrorRetryListener.
                viewFlipper.setDisplayedChild(1);
                errorDetail.setText(message);
                errorLayout.setOnClickListener(new ErrorRetryListener(this));
                break;
        }
        // The base class handling runs after this screen's own error view is set up.
        super.updateViewForFailed(type, message);
    }

    /**
     * The checked positions are saved before showing, because the popup's listeners may change the
     * checks and a failed load must be able to roll them back.
     */
    final void showFilterDialog() {
        dlcIndex = findCheckedIndex(dlcServers);
        playIndex = findCheckedIndex(playServers);
        platformIndex = findCheckedIndex(platformServers);
        filterPopup.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Returns the first checked position, or 0 when nothing is checked or the list is empty. For
     * example, play choices built with playFilter 1 give 1.
     */
    int findCheckedIndex(List<Server> servers) {
        for (int i = 0; i < servers.size(); i++) {
            if (servers.get(i).ismIsCheck()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Checks only position pos and clears all others. The kind argument picks the field to update:
     * 0 for play, 1 for platform, 2 for dlc. If pos is outside the list, every item ends up
     * unchecked and no filter field changes.
     */
    void setFilterChecked(List<Server> servers, int pos, int type) {
        for (int i = 0; i < servers.size(); i++) {
            if (i != pos) {
                servers.get(i).setmIsCheck(false);
            } else {
                servers.get(i).setmIsCheck(true);
                switch (type) {
                    case 0:
                        // The ids are the strings "0", "1", "2" or "3" set by the build methods,
                        // so they parse straight back to the values sent in the request.
                        playFilter = Integer.valueOf(servers.get(i).getmCountryId());
                        break;
                    case 1:
                        platformFilter = Integer.valueOf(servers.get(i).getmCountryId());
                        break;
                    case 2:
                        dlcFilter = Integer.valueOf(servers.get(i).getmCountryId());
                        break;
                }
            }
        }
    }

    /**
     * Appends three choices, with ids 0 all, 1 played and 2 not played. A second call would add
     * duplicates, which is why initFilterPopup calls this only while the lists are empty.
     */
    private List<Server> buildPlayFilters() {
        if (playServers == null) {
            playServers = new ArrayList<Server>();
        }
        Server s = new Server();
        s.setmCountryId(String.valueOf(0));
        s.setmDisplayName(getString(R.string.all_forum));
        // A playFilter of 1 from the intent preselects the played choice. Any other value,
        // including 2, checks the all choice.
        if (playFilter == 1) {
            s.setmIsCheck(false);
        } else {
            s.setmIsCheck(true);
        }
        playServers.add(s);
        s = new Server();
        s.setmCountryId(String.valueOf(1));
        s.setmDisplayName(getString(R.string.game_has_played));
        if (playFilter == 1) {
            s.setmIsCheck(true);
        } else {
            s.setmIsCheck(false);
        }
        playServers.add(s);
        s = new Server();
        s.setmCountryId(String.valueOf(2));
        s.setmDisplayName(getString(R.string.game_no_play));
        s.setmIsCheck(false);
        playServers.add(s);
        return playServers;
    }


    /**
     * Appends four choices: 0 all, 1 PSV, 2 PS3 and 3 PS4, with all checked.
     */
    private List<Server> buildPlatformFilters() {
        if (platformServers == null) {
            platformServers = new ArrayList<Server>();
        }
        Server s = new Server();
        s.setmCountryId(String.valueOf(0));
        s.setmDisplayName(getString(R.string.all_forum));
        s.setmIsCheck(true);
        platformServers.add(s);
        s = new Server();
        s.setmCountryId(String.valueOf(1));
        s.setmDisplayName(getString(R.string.game_psv));
        s.setmIsCheck(false);
        platformServers.add(s);
        s = new Server();
        s.setmCountryId(String.valueOf(2));
        s.setmDisplayName(getString(R.string.game_ps3));
        s.setmIsCheck(false);
        platformServers.add(s);
        s = new Server();
        s.setmCountryId(String.valueOf(3));
        s.setmDisplayName(getString(R.string.game_ps4));
        s.setmIsCheck(false);
        platformServers.add(s);
        return platformServers;
    }

    /**
     * Appends three choices: 0 all, 1 with DLC and 2 without, with all checked.
     */
    private List<Server> buildDlcFilters() {
        if (dlcServers == null) {
            dlcServers = new ArrayList<Server>();
        }
        Server s = new Server();
        s.setmCountryId(String.valueOf(0));
        s.setmDisplayName(getString(R.string.all_forum));
        s.setmIsCheck(true);
        dlcServers.add(s);
        s = new Server();
        s.setmCountryId(String.valueOf(1));
        s.setmDisplayName(getString(R.string.game_has_dlc));
        s.setmIsCheck(false);
        dlcServers.add(s);
        s = new Server();
        s.setmCountryId(String.valueOf(2));
        s.setmDisplayName(getString(R.string.game_no_dlc));
        s.setmIsCheck(false);
        dlcServers.add(s);
        return dlcServers;
    }

    /**
     * Inflates a new popup each time it is called and replaces filterPopup. The new popup opens on
     * the platform section, with colors taken from the current night-mode state.
     */
    private void initFilterPopup() {
        // The choices are built once; a popup rebuilt on a mode or setting change keeps them and
        // their checks.
        if (platformServers.isEmpty()) {
            buildPlayFilters();
            buildPlatformFilters();
            buildDlcFilters();
        }
        View layout = LayoutInflater.from(this).inflate(R.layout.filter_dialog_layout, null);
        RelativeLayout topLayout = (RelativeLayout) layout.findViewById(R.id.control_layout);
        RelativeLayout list_main = (RelativeLayout) layout.findViewById(R.id.select_main_layout);
        RelativeLayout playLayout = (RelativeLayout) layout.findViewById(R.id.play_layout);
        RelativeLayout platformLayout = (RelativeLayout) layout.findViewById(R.id.platform_layout);
        RelativeLayout dlcLayout = (RelativeLayout) layout.findViewById(R.id.dlc_layout);
        ListView filterListView = (ListView) layout.findViewById(R.id.list_filter);
        TextView title = (TextView) layout.findViewById(R.id.title);
        // The adapter starts on a copy of the platform choices, which matches the platform section
        // being highlighted below. The Server objects are shared, so checks made through the
        // adapter change the platform list itself.
        filterItems.clear();
        filterItems.addAll(platformServers);
        final ServerFilterAdapter filterAdapter = new ServerFilterAdapter(context, filterItems);
        filterListView.setAdapter(filterAdapter);
        filterListView.setOnItemClickListener(new FilterItemClickListener(this,filterAdapter));
        if (ThemeManager.getInstance(this).isNightMode()) {
            topLayout.setBackgroundResource(R.color.night_item_bg_color);
            list_main.setBackgroundResource(R.color.night_item_bg_color);
            title.setTextColor(getResources().getColor(R.color.night_size_color));
        } else {
            topLayout.setBackgroundResource(R.color.white);
            list_main.setBackgroundResource(R.color.white);
            title.setTextColor(getResources().getColor(R.color.size_color));
        }
        TextView cancel = (TextView) layout.findViewById(R.id.cancel);
        cancel.setOnClickListener(new FilterCancelListener(this));
        TextView enter = (TextView) layout.findViewById(R.id.enter);
        enter.setOnClickListener(new FilterEnterListener(this));
        // The play section is hidden when no user is logged in or the user's PSN id is empty. This
        // is read only when the popup is built, which is why a setting change rebuilds it.
        if (!com.tortatix.a9vg.server.UserManager.getInstance(context).isLoggedIn() || StringUtils.isEmpty(com.tortatix.a9vg.server.UserManager.getInstance(context).getUser().getPsn_id())) {
            playLayout.setVisibility(View.GONE);
        }
        playLayout.setOnClickListener(new PlayLayoutListener(this,playLayout,platformLayout,dlcLayout,filterAdapter));

        platformLayout.setOnClickListener(new PlatformLayoutListener(this,platformLayout,playLayout,dlcLayout,filterAdapter));
        dlcLayout.setOnClickListener(new DlcLayoutListener(this,dlcLayout,playLayout,platformLayout,filterAdapter));
        // Only the platform section gets the selected color here, because it is the section the
        // adapter starts on.
        if (ThemeManager.getInstance(this).isNightMode()) {
            platformLayout.setBackgroundResource(R.color.filter_pass_color_night);
        } else {
            platformLayout.setBackgroundResource(R.color.filter_pass_color);
        }
        // The popup fills the screen and takes focus. A tap on its root layout goes to
        // FilterPopupDismissListener.
        filterPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        layout.setOnClickListener(new FilterPopupDismissListener(this));
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        filterPopup.setOutsideTouchable(false);
    }

    /**
     * Turns on the swipe spinner, then sends the current type, the three filter ids and the page
     * number. Callers must set those fields first; setFilterChecked writes the filter ids and
     * currentPage is advanced by each response.
     */
    final void loadGameList() {
        setRefreshing(true);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", String.valueOf(type));
        params.put("play", String.valueOf(playFilter));
        params.put("platform", String.valueOf(platformFilter));
        params.put("dlc", String.valueOf(dlcFilter));
        // currentPage is sent as is: 0 on the first load, then whatever the last response set.
        params.put("page", String.valueOf(currentPage));
        RequestManager.getInstance(this).prepareParams(params);
        // type is the last argument here and is compared with the extra when the reply arrives.
        sendRequest(Parsing.PSN_GAME_LIST, params, new GameListRequestCallback(this),
                this, false, 1, false, type);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Recolors only the screen frame: the parent layout, tab bar and divider. Rows are refreshed
     * through the adapter, and the popup is rebuilt separately.
     */
    @Override
    public void onModeChanged() {
        if (ThemeManager.getInstance(this).isNightMode()) {
            parentLayout.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
            tabBar.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
            dividerLine.setBackgroundResource(R.drawable.divider_h_night);

        } else {
            parentLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
            tabBar.setBackgroundColor(getResources().getColor(R.color.main_color));
            dividerLine.setBackgroundResource(R.drawable.divider_h);

        }
    }

    /**
     * On a mode change, existing rows are redrawn, the popup is rebuilt with the new colors and
     * the frame is recolored. The filter lists are kept, so checks survive the change.
     */
    @Override
    public void onEventMainThread(ActionEvent event) {
        switch (event.getType()) {
            case MODE_CHANGE:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                initFilterPopup();
                onModeChanged();
                break;
            case SETTING_CHANGE:
                // The popup is rebuilt so that the play section's visibility follows the current
                // login and PSN id.
                initFilterPopup();
                break;
        }
    }


}
