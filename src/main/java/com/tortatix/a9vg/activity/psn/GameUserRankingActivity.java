/*
 * Shows a game's top-50 player ranking in a list, with a popup to filter the list by server
 * region. onCreate binds the views, builds the tabs and sends two requests: one for the server
 * list and one for the ranking. Results come back through updateViewForSuccess and
 * updateViewForFailed, keyed by request type. The server list feeds the filter popup, whose
 * checked entry sets countryId, and countryId is the "server" parameter of the next ranking
 * request. serverList, selectedServerIndex and countryId are shared with the listener classes,
 * which reach them through the activity instance.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.model.GameUserInfor;
import com.tortatix.a9vg.model.GameUserList;
import com.tortatix.a9vg.model.Server;
import com.tortatix.a9vg.model.ServerListBean;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The layout and every field marked with ViewInject are bound by ViewInjector.inject in onCreate,
 * so no view field may be used before that call.
 */
@ViewInject(R.layout.psn_game_user_ranking_list)
public class GameUserRankingActivity extends BaseActivity 
{
	private static final String TAG = "PsnListActivity";
	@ViewInject(R.id.mlistview)
	private ListView listView;
	
	@ViewInject(R.id.return_btn)
	TextView returnButton;
	@ViewInject(R.id.filter_game)
	ImageView filterButton;
	@ViewInject(R.id.title)
	TextView titleView;
    @ViewInject(R.id.tab_bar)
    LinearLayout tabBar;

	RelativeLayout contentLayout;
	RelativeLayout footerLayout;
	
	GameUserAdapter userAdapter;
	Context context;

	PopupWindow filterPopup;
	
	private LinearLayout tabContainer;
	
	@ViewInject(R.id.swipe_refresh)
	protected SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.viewFlipper)
    protected ViewFlipper viewFlipper;
    @ViewInject(R.id.tv_error_detail)
    protected TextView errorDetailView;
    @ViewInject(R.id.error_layout)
    protected View errorLayout;
    @ViewInject(R.id.layout_parent)
    protected View parentLayout;
    @ViewInject(R.id.divider_line)
    protected ImageView dividerLine;
	
	@ViewInject(R.id.get_trophy)
    protected TextView trophyTab;
    @ViewInject(R.id.platform_tx)
    protected TextView platformTab;
    @ViewInject(R.id.game_progress)
    protected TextView progressTab;
    
    protected int pageIndex = 1;
    protected int pageCount = 1;
    private ThemeManager themeHelper = null;
    
    private String gameId = null;
    private String gameName = null;
    
    /**
     * The empty string matches the synthetic "all" entry that SERVER_COUNTRY puts at index 0, so
     * the first ranking request asks for every server.
     */
    String countryId = "";
    /**
     * Sent as the "sort" request parameter; it starts at 1, the same value initTabs passes to
     * updateTabStyle.
     */
    int sortType = 1;
    
    private int retryCount = 0;
    
    /**
     * Stays null until the first non-empty ranking arrives; after that the adapter holds this same
     * list, so it is cleared and refilled in place rather than replaced.
     */
    List<GameUserInfor> userInfoList = null;
    /**
     * Empty until SERVER_COUNTRY succeeds; after that index 0 is always the "all" entry.
     */
    List<Server> serverList = new ArrayList<Server>();
    
    /**
     * The extra keys must match the ones read back in onCreate.
     */
    public static Intent newIntent(Context context, String gameId, String gameName) {
        Intent intent = new Intent(context, GameUserRankingActivity.class);
        intent.putExtra("game_id", gameId);
        intent.putExtra("game_name", gameName);

        return intent;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ViewInjector.inject(this,this);
        // The extras are read before onDataChanged, which puts gameName into the title.
        gameId = getIntent().getStringExtra("game_id");
        gameName = getIntent().getStringExtra("game_name");
        
        onDataChanged();
        initTabs();
        
        setItemClickListener();
        // Both requests are sent at once and each turns the refresh spinner on; whichever answers
        // first turns it off.
        loadServerList();
        
        
        onModeChanged();
        
        themeHelper = ThemeManager.getInstance(context);
        
        loadUserList();
    }
    
    private void setItemClickListener() {
    	listView.setOnItemClickListener(new UserItemClickListener(this));
	}

	private void initTabs() {
        updateTabStyle(1);
        trophyTab.setOnClickListener(new TrophyTabClickListener(this));
        platformTab.setOnClickListener(new PlatformTabClickListener(this));
        progressTab.setOnClickListener(new ProgressTabClickListener(this));
    }
	
	/**
	 * Highlights one of three tabs: 1 for trophy, 2 for platform and 3 for progress, and resets
	 * the other two to the normal colour; any other value changes nothing.
	 */
	void updateTabStyle(int i) {
        switch (i) {
            case 1:
                progressTab.setTextColor(getResources().getColor(R.color.tab_normal_color));
                progressTab.setBackgroundColor(getResources().getColor(R.color.transparent));

                platformTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                platformTab.setTextColor(getResources().getColor(R.color.tab_normal_color));

                trophyTab.setBackgroundResource(R.drawable.vpi__tab_selected);
                trophyTab.setTextColor(getResources().getColor(R.color.foot_text_color_pass));
                break;
            case 2:
                progressTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                progressTab.setTextColor(getResources().getColor(R.color.tab_normal_color));

                platformTab.setBackgroundResource(R.drawable.vpi__tab_selected);
                platformTab.setTextColor(getResources().getColor(R.color.foot_text_color_pass));

                trophyTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                trophyTab.setTextColor(getResources().getColor(R.color.tab_normal_color));
                break;
            case 3:
                progressTab.setBackgroundResource(R.drawable.vpi__tab_selected);
                progressTab.setTextColor(getResources().getColor(R.color.foot_text_color_pass));

                platformTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                platformTab.setTextColor(getResources().getColor(R.color.tab_normal_color));

                trophyTab.setBackgroundColor(getResources().getColor(R.color.transparent));
                trophyTab.setTextColor(getResources().getColor(R.color.tab_normal_color));
                break;
        }
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		// isLoading is inherited and is not set anywhere else in this class.
		isLoading = false;
	}

	@Override
	public void onDataChanged() {
		titleView.setText("TOP50 -" + gameName);
		
		returnButton.setOnClickListener(new BackClickListener(this));
		
		swipeRefreshLayout.setColorScheme(R.color.loading_color_1, R.color.loading_color_2,
                R.color.loading_color_3, R.color.loading_color_4);
        // Pull-to-refresh is kept off; setLoading only switches it on while the spinner is
        // showing.
        swipeRefreshLayout.setEnabled(false);
	}
	
	/**
	 * The same flag both enables the layout and shows the spinner, because SwipeRefreshLayout only
	 * draws its indicator while it is enabled.
	 */
	public void setLoading(boolean enabled) {
		swipeRefreshLayout.setEnabled(enabled);
		swipeRefreshLayout.setRefreshing(enabled);
	}
	
	public void setTitle(String title) {
		titleView.setText(title);
	}
	
	@Override
    protected void updateViewForSuccess(Parsing type, Object result, String key) {
		setLoading(false);

        switch (type) {
            case GAME_USER_LIST:
                GameUserList gameUserList = (GameUserList) result;
                // A null or empty page also clears the rows already shown, so an empty result
                // never leaves the previous filter's players on screen; flipper child 1 is the
                // error page.
                if(gameUserList==null||gameUserList.getUserList().size()<=0){
                	if (userInfoList != null && userInfoList.size() > 0) {
                    	userInfoList.clear();
                    	if (userAdapter != null) {
                    		userAdapter.notifyDataSetChanged();
						}
                    }
                	viewFlipper.setDisplayedChild(1);
                    errorDetailView.setText(getString(R.string.no_more_user));
                    ToastUtil.getInstance(this).show(getString(R.string.no_more_user));
                    return;
                }
                
                viewFlipper.setDisplayedChild(0);
                // The first non-empty result creates the list and the adapter; later results reuse
                // both.
                if(userAdapter==null){
                	userInfoList = new ArrayList<GameUserInfor>();
                	userInfoList.addAll(gameUserList.getUserList());
                	userAdapter = new GameUserAdapter(this, userInfoList);
                	listView.setAdapter(userAdapter);
                }else{
                	if (userInfoList != null && userInfoList.size() > 0) {
                    	userInfoList.clear();
                    }
                	userInfoList.addAll(gameUserList.getUserList());
                    userAdapter.notifyDataSetChanged();
                }
                break;
            case SERVER_COUNTRY:
            	//设置筛选分类
            	if(serverList!=null&&serverList.size()>0){
                	serverList.clear();
                }
                // Entries from the server keep their own check flag, while the prepended "all"
                // entry is checked; findCheckedServerIndex picks the first checked one, so "all"
                // wins unless the list is rebuilt.
                ServerListBean serverListBean = (ServerListBean) result;
                serverList.addAll(serverListBean.getServerList());
                Server all = new Server();
                all.setmCountryId("");
                all.setmDisplayName(getString(R.string.game_all));
                all.setmIsCheck(true);
                serverList.add(0,all);
                // The popup is built only once servers exist, and the filter button gets its
                // listener only here, so it does nothing before this response arrives.
                initFilterDialog();
                filterButton.setOnClickListener(new FilterButtonClickListener(this));
            	break;

            default:
                break;
        }
    }
	
	 /**
     * 请求出错后的处理
     * @param type 请求类型
     * @param message 错误提示
     */
    @Override
    protected void updateViewForFailed(Parsing type, String message) {
    	// Clears the spinner first so that it stops whichever request failed.
    	setLoading(false);
    	switch (type) {
	        case GAME_USER_LIST:
	            // Puts the check flags and countryId back to selectedServerIndex, so the filter
	            // shown matches the last one applied rather than the one that failed.
	            updateCheckedServer();
	            viewFlipper.setDisplayedChild(1);
	            errorDetailView.setText(message);
	            // The listener is set on each failure, replacing any earlier one.
	            errorLayout.setOnClickListener(new ErrorLayoutClickListener(this));
	        case SERVER_COUNTRY:
	        	ToastUtil.getInstance(this).show(message);

            default:
                break;
        }
    	
    	super.updateViewForFailed(type, message);
    }
	
	final void showFilterPopup() {
		// Stores the currently checked position before the popup opens, so updateCheckedServer can
		// later put the checks back to this state. For example, if entry 2 is checked,
		// selectedServerIndex becomes 2.
		selectedServerIndex = findCheckedServerIndex();
		
            filterPopup.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);
    }
	
	/**
	 * Returns the index of the first checked entry, or 0 when none is checked or the list is
	 * empty, so the "all" position is the default.
	 */
	private int findCheckedServerIndex()
	{
		int index = 0;
		for (int i = 0; i < serverList.size(); i++) {
            if (serverList.get(i).ismIsCheck()) {
                index = i;
                break;
            }
        }
		return index;
	}
	
	/**
	 * After this, only the entry at selectedServerIndex is checked and countryId takes its id. If
	 * the index is past the end of the list, every entry is unchecked and countryId keeps its old
	 * value.
	 */
	final void updateCheckedServer()
	{
		for (int i = 0; i < serverList.size(); i++) {
            if (i != selectedServerIndex) {
            	serverList.get(i).setmIsCheck(false);
            } else {
            	serverList.get(i).setmIsCheck(true);
            	countryId = serverList.get(i).getmCountryId();
            }
        }
	}
	private int selectedServerIndex = 0;
	
	private List<Server> filterCountryServers(List<Server> list)
	{
		List<Server> tempList = new ArrayList<Server>();
		for(Server server : list)
		{
			if(server.getmCountryId().equals("hk")
					||server.getmCountryId().equals("jp")
					||server.getmCountryId().equals("us")
					||server.getmCountryId().equals("tw"))
			{
				tempList.add(server);
			}
		}
		
		return tempList;
	}
	
	/**
	 * Builds a new popup on each call and replaces filterPopup, so theme colours and the current
	 * serverList are applied again. Callers run it after the server list loads and on theme or
	 * setting changes.
	 */
	private void initFilterDialog() {
        View showView = LayoutInflater.from(this).inflate(R.layout.filter_user_dialog_layout,null);

        RelativeLayout controlLayout = (RelativeLayout) showView.findViewById(R.id.control_layout);
        RelativeLayout selectMainLayout = (RelativeLayout) showView.findViewById(R.id.select_main_layout);
        RelativeLayout platformLayout = (RelativeLayout) showView.findViewById(R.id.platform_layout);

        ListView trophyList = (ListView) showView.findViewById(R.id.trophy_list);
        TextView popTitle = (TextView)showView.findViewById(R.id.pop_title);
        TextView title = (TextView)showView.findViewById(R.id.title);
		// The adapter wraps serverList itself, so check flags changed through it are the same
		// objects that findCheckedServerIndex and updateCheckedServer read.
		ServerFilterAdapter serverFilterAdapter = new ServerFilterAdapter(context, serverList);
        trophyList.setAdapter(serverFilterAdapter);
        trophyList.setOnItemClickListener(new ServerItemClickListener(this, serverFilterAdapter));

        if (ThemeManager.getInstance(this).isNightMode()) {
            controlLayout.setBackgroundResource(R.color.night_item_bg_color);
            selectMainLayout.setBackgroundResource(R.color.night_item_bg_color);
            popTitle.setTextColor(getResources().getColor(R.color.night_size_color));
            title.setTextColor(getResources().getColor(R.color.night_size_color));
        } else {
            controlLayout.setBackgroundResource(R.color.white);
            selectMainLayout.setBackgroundResource(R.color.white);
            popTitle.setTextColor(getResources().getColor(R.color.size_color));
            title.setTextColor(getResources().getColor(R.color.size_color));
        }

        TextView cancel = (TextView) showView.findViewById(R.id.cancel);

        TextView enter = (TextView) showView.findViewById(R.id.enter);

        cancel.setOnClickListener(new FilterCancelClickListener(this, serverFilterAdapter));
        enter.setOnClickListener(new FilterEnterClickListener(this));

        if (ThemeManager.getInstance(this).isNightMode()) {
            platformLayout.setBackgroundResource(R.color.night_item_bg_color);
        } else {
            platformLayout.setBackgroundResource(R.color.white);
        }

        // The popup fills the screen and takes focus. showView covers the whole area and has its
        // own click listener, so taps on the dimmed area are handled there rather than by
        // outside-touch dismissal.
        filterPopup = new PopupWindow(showView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        showView.setOnClickListener(new FilterOutsideClickListener(this, serverFilterAdapter));
        // PopupWindow needs a background drawable before outside touches and the back key are
        // handled.
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        filterPopup.setOutsideTouchable(false);
    }
	
	/**
	 * Sends the current filter state. For example, with gameId "123", countryId "" and sortType 1,
	 * the parameters are game_id=123, server= and sort=1.
	 */
	final void loadUserList(){
		setLoading(true);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("game_id", gameId);
		params.put("server", countryId);
		params.put("sort", String.valueOf(sortType));
		RequestManager.getInstance(this).setParams(params,new String[]{gameId});
		sendRequest(Parsing.GAME_USER_LIST, params, new UserListCallback(this), this);
	}
	
	/**
	 * The server list takes no parameters, so the map stays empty.
	 */
	final void loadServerList()
	{
		setLoading(true);
		HashMap<String, String> params = new HashMap<String, String>();
		RequestManager.getInstance(this).setParams(params);
		sendRequest(Parsing.SERVER_COUNTRY, params, new ServerListCallback(this), this);
	}
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * Switches the background and divider between the night and day resources; it is called from
     * onCreate and on MODE_CHANGE.
     */
    @Override
    public void onModeChanged() {
        if (ThemeManager.getInstance(this).isNightMode()) {
        	parentLayout.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
        	dividerLine.setBackgroundResource(R.drawable.divider_h_night);
        } else {
        	parentLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
        	dividerLine.setBackgroundResource(R.drawable.divider_h);
        }
    }
    
    /**
     * On a mode change the list rows are redrawn, the popup is rebuilt with the new colours and
     * the page background is switched. A setting change only rebuilds the popup.
     */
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
