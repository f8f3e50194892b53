/*
 * Shows a paged ranking list of PSN users, with four order tabs, a server (country) filter popup
 * and a list that can be pulled from either end. onCreate injects the views, reads the "server"
 * and "rank" extras, wires the views, then sends the server-list request and the first ranking
 * request. Replies come back through updateViewForSuccess, updateViewForSuccessWithExtra and
 * updateViewForFailed. Ranking replies create the adapter once and append to it afterwards. The
 * server reply rebuilds serverList, builds the filter popup and only then arms the filter button.
 * serverId, rankFilter, orderType, currentPage and checkedServerIndex are the state shared between
 * building requests and handling replies.
 */
package com.tortatix.a9vg.activity.psn;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.tortatix.a9vg.util.PageTracker;
import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.model.PsnUser;
import com.tortatix.a9vg.model.PsnUserRankingList;
import com.tortatix.a9vg.model.Server;
import com.tortatix.a9vg.model.ServerListBean;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * ViewInjector.inject in onCreate fills every field marked with ViewInject; listView is not marked
 * and is taken from pullListView in setupListView instead.
 */
@ViewInject(value = R.layout.psn_user_list)
public class PsnUserListActivity extends BaseActivity {
	private static final String TAG = "PsnListActivity";

	@ViewInject(value = R.id.return_btn)
	TextView returnButton;

	@ViewInject(value = R.id.search_game)
	ImageView searchButton;

	@ViewInject(value = R.id.filter_game)
	ImageView filterButton;

	@ViewInject(value = R.id.title)
	TextView titleView;

	@ViewInject(value = R.id.tab_bar)
	LinearLayout tabBar;

	RelativeLayout headerLayout;
	RelativeLayout contentLayout;

	/**
	 * The ListView inside pullListView; the user adapter and the rank scroll position are applied
	 * to it.
	 */
	private ListView listView;

	PsnUserAdapter userAdapter;

	Context context;

	/**
	 * Country id sent as the "server" parameter; the "all" entry built in the server reply has the
	 * id "", and updateServerSelection overwrites this field with the checked entry's id.
	 */
	String serverId;
	/**
	 * While non-empty, loadUserList sends "rank" instead of "page"; it is cleared after the first
	 * non-empty ranking reply that passes the order check.
	 */
	private String rankFilter;

	PopupWindow filterPopup;

	@ViewInject(value = R.id.viewFlipper)
	protected ViewFlipper viewFlipper;

	@ViewInject(value = R.id.swipe_refresh)
	protected SwipeRefreshLayout swipeRefresh;

	@ViewInject(value = R.id.tv_error_detail)
	protected TextView errorDetailView;

	@ViewInject(value = R.id.error_layout)
	protected View errorLayout;

	@ViewInject(value = R.id.layout_parent)
	protected View rootLayout;

	@ViewInject(value = R.id.divider_line)
	protected ImageView dividerLine;

	@ViewInject(value = R.id.mlistview)
	protected PullToRefreshListView pullListView;

	@ViewInject(value = R.id.grade)
	protected TextView gradeTab;

	@ViewInject(value = R.id.trophy_count)
	protected TextView trophyTab;

	@ViewInject(value = R.id.game_count)
	protected TextView gameTab;

	@ViewInject(value = R.id.perfect_count)
	protected TextView perfectTab;

	/**
	 * Next page to request: each ranking reply sets it to the server's page plus one, so receiving
	 * page 3 makes the next load ask for page 4.
	 */
	protected int currentPage = 1;
	protected int totalPage = 0;

	private ThemeManager themeManager = null;
	private int primaryIndex = 0;
	private int secondaryIndex = 0;
	private int tertiaryIndex = 0;
	private int quaternaryIndex = 0;

	/**
	 * Sent as "order" and also passed to sendRequest as the extra argument, which returns in
	 * updateViewForSuccessWithExtra as arg so that stale replies can be dropped.
	 */
	int orderType = 0;

	ArrayList<PsnUser> userList = null;
	List<Server> serverList = new ArrayList<Server>();

	public Handler mainHandler = new MainHandler(this);
	/**
	 * Snapshot of the checked entry's index in serverList; updateServerSelection restores the
	 * check marks from it when a ranking request fails.
	 */
	private int checkedServerIndex = 0;

	/**
	 * The two extras are read back in onCreate; rank may be null or empty, in which case paging
	 * starts at currentPage.
	 */
	public static Intent createIntent(Context context, String serverId, String rank) {
		Intent intent = new Intent(context, PsnUserListActivity.class);
		intent.putExtra("server", serverId);
		intent.putExtra("rank", rank);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// isLoading stays true from here until onResume clears it.
		isLoading = true;

		// Must run first, because every setup call below dereferences injected views.
		ViewInjector.inject(this, this);

		serverId = getIntent().getStringExtra("server");
		rankFilter = getIntent().getStringExtra("rank");

		onDataChanged();
		setupListView();
		initTabs();
		onModeChanged();
		themeManager = ThemeManager.getInstance(context);

		// The filter button gets no listener until the server reply arrives, and that is also when
		// filterPopup is built, so the button never reaches a null popup.
		loadServerList();
		loadUserList();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isLoading = false;
	}

	private void setupListView() {
		titleView.setText("排行");

		// BOTH lets the list be pulled at the top and at the bottom; both gestures go to
		// PsnUserListRefreshListener.
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullListView.setOnRefreshListener(new PsnUserListRefreshListener(this));
		listView = pullListView.getRefreshableView();
		listView.setOnItemClickListener(new PsnUserListItemClickListener(this));
	}

	void openPersonalPage(PsnUser user) {
		Intent intent = PersonalPsnActivity.createIntent(this, user.getPsnid(), 0);
		startActivity(intent);
	}

	@Override
	public void onDataChanged() {
		returnButton.setOnClickListener(new PsnUserListBackClickListener(this));
		searchButton.setOnClickListener(new PsnUserListSearchClickListener(this));

		// add swipe refresh
		swipeRefresh.setColorScheme(R.color.loading_color_1, R.color.loading_color_2,
				R.color.loading_color_3, R.color.loading_color_4);
		// The swipe layout starts disabled, so it cannot be swiped by hand; setRefreshing enables
		// it only while a request is running.
		swipeRefresh.setEnabled(false);
	}

	/**
	 * Enabling and showing the spinner go together, so setRefreshing(false) hides the spinner and
	 * also blocks swiping.
	 */
	public void setRefreshing(boolean b) {
		swipeRefresh.setEnabled(b);
		swipeRefresh.setRefreshing(b);
	}

	private void initTabs() {
		selectTab(0);

		gradeTab.setOnClickListener(new GradeTabListener(this));
		trophyTab.setOnClickListener(new TrophyTabListener(this));
		gameTab.setOnClickListener(new GameTabListener(this));
		perfectTab.setOnClickListener(new PerfectTabListener(this));
	}

	/**
	 * Index 0 is grade, 1 trophy, 2 game and 3 perfect; the chosen tab gets the selected drawable
	 * and colour, and the other three are reset to transparent. Any other index changes nothing.
	 */
	void selectTab(int index) {
		switch (index) {
		case 0:// grade
			gameTab.setBackgroundColor(getResources().getColor(R.color.transparent));
			gameTab.setTextColor(getResources().getColor(R.color.tab_normal_color));

			perfectTab.setBackgroundColor(getResources().getColor(R.color.transparent));
			perfectTab.setTextColor(getResources().getColor(R.color.tab_normal_color));

			gradeTab.setBackgroundResource(R.drawable.vpi__tab_selected);
			gradeTab.setTextColor(getResources().getColor(R.color.foot_text_color_pass));

			trophyTab.setBackgroundColor(getResources().getColor(R.color.transparent));
			trophyTab.setTextColor(getResources().getColor(R.color.tab_normal_color));
			break;
		case 1:// trophy
			gameTab.setTextColor(getResources().getColor(R.color.tab_normal_color));
			gameTab.setBackgroundColor(getResources().getColor(R.color.transparent));

			perfectTab.setBackgroundColor(getResources().getColor(R.color.transparent));
			perfectTab.setTextColor(getResources().getColor(R.color.tab_normal_color));

			gradeTab.setBackgroundColor(getResources().getColor(R.color.transparent));
			gradeTab.setTextColor(getResources().getColor(R.color.tab_normal_color));

			trophyTab.setBackgroundResource(R.drawable.vpi__tab_selected);
			trophyTab.setTextColor(getResources().getColor(R.color.foot_text_color_pass));
			break;
		case 2:// game
			gameTab.setBackgroundResource(R.drawable.vpi__tab_selected);
			gameTab.setTextColor(getResources().getColor(R.color.foot_text_color_pass));

			perfectTab.setBackgroundColor(getResources().getColor(R.color.transparent));
			perfectTab.setTextColor(getResources().getColor(R.color.tab_normal_color));

			gradeTab.setBackgroundColor(getResources().getColor(R.color.transparent));
			gradeTab.setTextColor(getResources().getColor(R.color.tab_normal_color));

			trophyTab.setBackgroundColor(getResources().getColor(R.color.transparent));
			trophyTab.setTextColor(getResources().getColor(R.color.tab_normal_color));
			break;
		case 3:// perfect
			gameTab.setBackgroundColor(getResources().getColor(R.color.transparent));
			gameTab.setTextColor(getResources().getColor(R.color.tab_normal_color));

			perfectTab.setBackgroundResource(R.drawable.vpi__tab_selected);
			perfectTab.setTextColor(getResources().getColor(R.color.foot_text_color_pass));

			gradeTab.setBackgroundColor(getResources().getColor(R.color.transparent));
			gradeTab.setTextColor(getResources().getColor(R.color.tab_normal_color));

			trophyTab.setBackgroundColor(getResources().getColor(R.color.transparent));
			trophyTab.setTextColor(getResources().getColor(R.color.tab_normal_color));
			break;
		}

	}

	public void setTitle(String s) {
		titleView.setText(s);
	}

	public void setPageInfo(int total, int current) {
		currentPage = current;
		totalPage = total;
	}

	@Override
	protected void updateViewForSuccessWithExtra(Parsing mparsing, Object object, String key, Object arg) {
		pullListView.onRefreshComplete();
		setRefreshing(false);
		switch (mparsing) {

		case PSN_USER_RANKING:

			// ignore responses that belong to a previously selected order
			if (orderType == Integer.valueOf(arg.toString())) {
				PageTracker.track(this, "psn_user_ranking");
				PsnUserRankingList userRankingList = (PsnUserRankingList) object;
				// Example: a reply for page 1 leaves currentPage at 2, ready for the next pull-up
				// load.
				currentPage = userRankingList.getCurrentPage();
				currentPage++;// automatically plus 1.
				totalPage = userRankingList.getTotalPage();
				if (userRankingList.getUserList() != null && userRankingList.getUserList().size() > 0) {
					viewFlipper.setDisplayedChild(0);
					// The first non-empty reply creates userList and the adapter around it; later
					// replies append to the same list, and notifyDataSetChanged redraws it.
					if (null == userAdapter) {
						userList = new ArrayList<PsnUser>();
						userList.addAll(userRankingList.getUserList());
						userAdapter = new PsnUserAdapter(this, userList);
						listView.setAdapter(userAdapter);
					} else {
						appendUsers(userRankingList.getUserList());
					}

					userAdapter.notifyDataSetChanged();

					if (!StringUtils.isEmpty(rankFilter)) {
						if (Integer.valueOf(rankFilter) > 0) {
							// scroll to the requested rank within its page of 50
							int position = Integer.valueOf(rankFilter);
							// Example: rank 120 gives 120 % 50 = 20, so position 20; rank 100
							// gives 0, which maps to 50.
							position = (position % 50) == 0 ? 50 : (position % 50);
							listView.setSelection(position);

							// Clearing the filter makes later loadUserList calls page normally.
							rankFilter = null;
						} else {
							rankFilter = null;
						}
					} else {
						rankFilter = null;
					}
				} else {
					// An empty reply switches to the error view only when nothing has been shown
					// yet; the toast appears in every empty case.
					if (null == userList || userList.size() <= 0) {
						viewFlipper.setDisplayedChild(1);
						errorDetailView.setText(getString(R.string.no_more_user));
					}
					ToastUtil.getInstance(this).show(getString(R.string.no_more_user));
				}
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void updateViewForSuccess(Parsing mparsing, Object object, String key) {
		pullListView.onRefreshComplete();
		setRefreshing(false);
		switch (mparsing) {

		case PSN_USER_RANKING:

			PageTracker.track(this, "psn_user_ranking");
			PsnUserRankingList userRankingList = (PsnUserRankingList) object;
			currentPage = userRankingList.getCurrentPage();
			currentPage++;// automatically plus 1.
			totalPage = userRankingList.getTotalPage();
			if (userRankingList.getUserList() != null && userRankingList.getUserList().size() > 0) {
				viewFlipper.setDisplayedChild(0);
				if (null == userAdapter) {
					userList = new ArrayList<PsnUser>();
					userList.addAll(userRankingList.getUserList());
					userAdapter = new PsnUserAdapter(this, userList);
					listView.setAdapter(userAdapter);
				} else {
					appendUsers(userRankingList.getUserList());
				}

				userAdapter.notifyDataSetChanged();

			} else {
				if (null == userList || userList.size() <= 0) {
					viewFlipper.setDisplayedChild(1);
					errorDetailView.setText(getString(R.string.no_more_user));
				}
				ToastUtil.getInstance(this).show(getString(R.string.no_more_user));
			}

			break;
		case SERVER_COUNTRY:
			// Clearing first keeps a repeated server reply from doubling the entries.
			if (serverList != null && serverList.size() > 0) {
				serverList.clear();
			}
			ServerListBean serverListBean = (ServerListBean) object;
			serverList.addAll(serverListBean.getServerList());
			// an "all servers" entry is put in front of the list
			Server all = new Server();
			all.setmCountryId("");
			all.setmDisplayName(getString(R.string.game_all));
			// An empty serverId checks the "all" entry; otherwise only entries from the reply
			// whose country id equals serverId are checked, and if none match, nothing is checked.
			if (StringUtils.isEmpty(serverId)) {
				all.setmIsCheck(true);
			} else {
				for (Server s : serverListBean.getServerList()) {
					if (s.getmCountryId().equals(serverId)) {
						s.setmIsCheck(true);
					}
				}
			}
			// Inserted after the marks are set, so indexes shift by one; findCheckedServerIndex
			// then falls back to 0 ("all") when no entry is checked.
			serverList.add(0, all);
			checkedServerIndex = findCheckedServerIndex();
			initFilterDialog();
			filterButton.setOnClickListener(new PsnUserListFilterClickListener(this));
			break;
		default:
			break;
		}
	}

	@Override
	protected void updateViewForFailed(Parsing mparsing, String msg) {
		pullListView.onRefreshComplete();
		setRefreshing(false);
		switch (mparsing) {
		case PSN_USER_RANKING:
			// A failed ranking request restores the check marks and serverId to the selection
			// saved when the server list loaded or the dialog was opened.
			updateServerSelection();
			viewFlipper.setDisplayedChild(1);
			errorDetailView.setText(msg);
			errorLayout.setOnClickListener(new PsnUserListErrorRetryListener(this));
			ToastUtil.getInstance(this).show(msg);
			break;
		default:
			break;
		}
		// The base class handling runs after the local views are updated.
		super.updateViewForFailed(mparsing, msg);
	}

	/**
	 * append users while loading more users.
	 */
	private void appendUsers(List<PsnUser> userRankingList) {
		// If every user in the batch is already in userList (by PsnUser.equals), the batch is
		// skipped, so loading the same page again adds nothing; otherwise the whole batch is
		// appended.
		if (!userList.containsAll(userRankingList)) {
			userList.addAll(userRankingList);
		}
	}

	/**
	 * The index is saved before showing the popup, so a cancel or a failed request can return to
	 * this selection. filterPopup must already have been built by initFilterDialog.
	 */
	final void showFilterDialog() {
		checkedServerIndex = findCheckedServerIndex();
		filterPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
	}

	private List<Server> filterServers(List<Server> serverList) {
		List<Server> result = new ArrayList<Server>();
		for (Server server : serverList) {
			if (server.getmCountryId().equals("hk") || server.getmCountryId().equals("jp")
					|| server.getmCountryId().equals("us") || server.getmCountryId().equals("tw")) {
				result.add(server);
			}
		}

		return result;
	}

	/**
	 * Returns the first checked entry's index, or 0 when no entry is checked or the list is empty.
	 */
	private int findCheckedServerIndex() {
		int index = 0;
		for (index = 0; index < serverList.size(); index++) {
			if (serverList.get(index).ismIsCheck()) {
				return index;
			}
		}
		return 0;
	}

	/**
	 * Leaves exactly the entry at checkedServerIndex checked and copies its id into serverId; with
	 * an empty list, or an index past the end, serverId is left unchanged.
	 */
	final void updateServerSelection() {
		for (int i = 0; i < serverList.size(); i++) {
			if (i != checkedServerIndex) {
				serverList.get(i).setmIsCheck(false);
			} else {
				serverList.get(i).setmIsCheck(true);
				serverId = serverList.get(i).getmCountryId();
			}
		}
	}

	/**
	 * Builds a new popup on every call (server reply, MODE_CHANGE, SETTING_CHANGE) and replaces
	 * filterPopup. The theme colours are read at build time, which is why a mode change rebuilds
	 * it. The adapter wraps serverList itself, so check flags set from the popup are on the same
	 * Server objects that updateServerSelection reads.
	 */
	private void initFilterDialog() {
		View filterView = LayoutInflater.from(this).inflate(R.layout.filter_user_dialog_layout, null);

		RelativeLayout controlLayout = (RelativeLayout) filterView.findViewById(R.id.control_layout);
		RelativeLayout selectLayout = (RelativeLayout) filterView.findViewById(R.id.select_main_layout);
		RelativeLayout platformLayout = (RelativeLayout) filterView.findViewById(R.id.platform_layout);
		TextView title = (TextView) filterView.findViewById(R.id.title);

		ListView listView = (ListView) filterView.findViewById(R.id.trophy_list);

		ServerFilterAdapter filterAdapter = new ServerFilterAdapter(context, serverList);
		listView.setAdapter(filterAdapter);
		listView.setOnItemClickListener(new PsnUserListServerItemClickListener(this, filterAdapter));

		if (ThemeManager.getInstance(this).isNightMode()) {
			controlLayout.setBackgroundResource(R.color.night_item_bg_color);
			selectLayout.setBackgroundResource(R.color.night_item_bg_color);
			title.setTextColor(getResources().getColor(R.color.night_size_color));
		} else {
			controlLayout.setBackgroundResource(R.color.white);
			selectLayout.setBackgroundResource(R.color.white);
			title.setTextColor(getResources().getColor(R.color.size_color));
		}

		// 窗口取消
		TextView cancel = (TextView) filterView.findViewById(R.id.cancel);
		cancel.setOnClickListener(new PsnUserListFilterCancelListener(this, filterAdapter));

		// 窗口确定
		TextView enter = (TextView) filterView.findViewById(R.id.enter);
		enter.setOnClickListener(new FilterConfirmListener(this));

		if (ThemeManager.getInstance(this).isNightMode()) {
			platformLayout.setBackgroundResource(R.color.night_item_bg_color);
		} else {
			platformLayout.setBackgroundResource(R.color.white);
		}

		// The popup fills the screen, and the true argument makes it focusable.
		filterPopup = new PopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);

		// Because the popup covers the screen and outside touches are off, taps on its background
		// reach filterView's listener.
		filterView.setOnClickListener(new DialogDismissListener(this));
		filterPopup.setBackgroundDrawable(new BitmapDrawable());
		filterPopup.setOutsideTouchable(false);

	}

	/**
	 * Sends either "rank" or "page", never both, together with order and server. orderType is
	 * passed last so the reply can be matched against the order still selected.
	 */
	final void loadUserList() {
		// The spinner shows at once; every reply path hides it through onRefreshComplete and
		// setRefreshing(false).
		setRefreshing(true);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("order", String.valueOf(orderType));
		map.put("server", serverId);

		if (!StringUtils.isEmpty(rankFilter)) {
			map.put("rank", rankFilter);
		} else {
			map.put("page", String.valueOf(currentPage));
		}

		RequestManager.getInstance(this).prepare(map);
		sendRequest(Parsing.PSN_USER_RANKING, map, new UserRankingCallback(this), this, false, 1,
				false, orderType);
	}

	/**
	 * The request has no parameters of its own; prepare adds whatever RequestManager requires.
	 */
	final void loadServerList() {
		HashMap<String, String> map = new HashMap<String, String>();

		RequestManager.getInstance(this).prepare(map);
		sendRequest(Parsing.SERVER_COUNTRY, map, new ServerCountryCallback(this), this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only delegates to the base class; no request code is handled here.
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onModeChanged() {
		// Recolours the root, the tab bar and the divider for the current theme; onCreate calls it
		// once, and MODE_CHANGE calls it again.
		if (ThemeManager.getInstance(this).isNightMode()) {
			rootLayout.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
			tabBar.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
			dividerLine.setBackgroundResource(R.drawable.divider_h_night);
		} else {
			rootLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
			tabBar.setBackgroundColor(getResources().getColor(R.color.main_color));
			dividerLine.setBackgroundResource(R.drawable.divider_h);
		}
	}

	@Override
	public void onEventMainThread(ActionEvent event) {
		switch (event.getType()) {
		case MODE_CHANGE:
			if (userAdapter != null) {
				userAdapter.notifyDataSetChanged();
			}
			initFilterDialog();
			onModeChanged();
			break;
		case SETTING_CHANGE:
			initFilterDialog();
			break;
		}
	}
}
