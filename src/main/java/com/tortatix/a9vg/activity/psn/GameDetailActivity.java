/*
 * Shows the trophy details of one game: the game's name, icon, platform badges and trophy totals,
 * plus the signed-in user's progress on it. createIntent packs the game id, title and is_office
 * flag into extras, and onCreate reads them back. It then sets up the title bar and refresh
 * indicator, binds click listeners, sends the GAME_INFOR request and applies the day or night
 * theme. The base class reports the reply through updateViewForSuccess or updateViewForFailed,
 * which switch the ViewFlipper between its content and error children. Theme changes arrive later
 * as MODE_CHANGE events and repaint the same views.
 */
package com.tortatix.a9vg.activity.psn;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.model.GameDetail;
import com.tortatix.a9vg.model.GameInfor;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.util.DateUtils;
import com.tortatix.a9vg.util.ImageLoaderManager;
import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;
import com.tortatix.a9vg.view.AutoResizeTextView;
import com.tortatix.a9vg.view.GameProgressBar;

import java.util.HashMap;
import java.util.Map;

@ViewInject(value = R.layout.game_detail_layout)
public class GameDetailActivity extends BaseActivity {

    /**
     * Child indexes handed to viewFlipper.setDisplayedChild, so they must match the order of the
     * flipper's children in the layout: 0 is the loaded content, 1 is the error view.
     */
    public static final int VIEW_STATE_CONTENT = 0x00;
    public static final int VIEW_STATE_ERROR = 0x01;

	@ViewInject(value = R.id.trophy_ranking_layout)
	private RelativeLayout trophyRankingLayout;
	@ViewInject(value = R.id.rank)
	private LinearLayout rankLayout;
	@ViewInject(value = R.id.ps_game_layout)
	private RelativeLayout psGameLayout;
	@ViewInject(value = R.id.game_icon)
	private NetworkImageView gameIcon;
	@ViewInject(value = R.id.game_name)
	private AutoResizeTextView gameNameView;
	@ViewInject(value = R.id.type_image_ps3)
	private TextView ps3TypeImage;
	@ViewInject(value = R.id.type_image_ps4)
	private TextView ps4TypeImage;
	@ViewInject(value = R.id.type_image_psv)
	private TextView psvTypeImage;
	@ViewInject(value = R.id.demon_count)
	private TextView demonCount;
	@ViewInject(value = R.id.gold_count)
	private TextView goldCount;
	@ViewInject(value = R.id.silver_count)
	private TextView silverCount;
	@ViewInject(value = R.id.copper_count)
	private TextView copperCount;
	@ViewInject(value = R.id.perfect_diff_tx)
	private TextView perfectDiffText;
	@ViewInject(value = R.id.user_count_tx)
	private TextView userCountText;
	@ViewInject(value = R.id.trophy_count_tx)
	private TextView trophyCountText;
	@ViewInject(value = R.id.total_point_count_tx)
	private TextView totalPointCountText;
	@ViewInject(value = R.id.has_dlc_tx)
	private TextView hasDlcText;
	// 用户的游戏信息
	@ViewInject(value = R.id.user_name)
	private TextView userNameText;
	@ViewInject(value = R.id.obtain_trophy)
	private TextView obtainTrophyText;
	@ViewInject(value = R.id.recently_play_time)
	private TextView recentlyPlayTimeText;
	@ViewInject(value = R.id.user_demon_count)
	private TextView userDemonCount;
	@ViewInject(value = R.id.user_gold_count)
	private TextView userGoldCount;
	@ViewInject(value = R.id.user_silver_count)
	private TextView userSilverCount;
	@ViewInject(value = R.id.user_copper_count)
	private TextView userCopperCount;
	@ViewInject(value = R.id.game_progressBar)
	private GameProgressBar gameProgressBar;
	@ViewInject(value = R.id.progress_divider)
	private RelativeLayout progressDivider;
	@ViewInject(value = R.id.user_infor_layout)
	private RelativeLayout userInfoLayout;
	@ViewInject(value = R.id.divider_1)
	private ImageView divider1;
	@ViewInject(value = R.id.divider_2)
	private ImageView divider2;
	@ViewInject(value = R.id.divider_3)
	private ImageView divider3;
	@ViewInject(value = R.id.divider_4)
	private ImageView divider4;
	@ViewInject(value = R.id.divider_5)
	private ImageView divider5;
	@ViewInject(value = R.id.divider_6)
	private ImageView divider6;
	@ViewInject(value = R.id.divider_7)
	private ImageView divider7;
	@ViewInject(value = R.id.tv_error_detail)
	protected TextView errorDetailText;

    @ViewInject(value = R.id.error_layout)
    protected View errorLayout;

    @ViewInject(value = R.id.swipe_refresh)
    protected SwipeRefreshLayout swipeRefresh;

    @ViewInject(value = R.id.viewFlipper)
    private ViewFlipper viewFlipper;

    @ViewInject(value = R.id.title_bar_layout)
    private RelativeLayout titleBarLayout;

    @ViewInject(value = R.id.main_layout)
    private LinearLayout mainLayout;

    @ViewInject(value = R.id.scroll_view)
    private ScrollView scrollView;

    @ViewInject(value = R.id.go_back_btn)
    private TextView goBackButton;

    @ViewInject(value = R.id.top_title)
    private TextView topTitle;

	/**
	 * Read from the intent in onCreate and sent as the game_id request parameter; gameTitle is
	 * shown in the title bar until showGameInfor replaces it with the name from the reply.
	 */
	String gameId = null;
	String gameTitle = null;
	/**
	 * When true, the request carries is_office=1; when false the parameter is left out entirely
	 * rather than sent as 0.
	 */
	private boolean isOffice = false;

	/**
	 * The extra keys here must stay identical to the ones read in onCreate, or the activity starts
	 * with a null id and title.
	 */
	public static Intent createIntent(Context context, String gameId,
			String gameTitle, boolean isOffice) {
		Intent intent = new Intent(context, GameDetailActivity.class);
		intent.putExtra("game_id", gameId);
		intent.putExtra("game_name", gameTitle);
		intent.putExtra("is_office", isOffice);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Every annotated view field stays null until this call, so it has to come before any
        // other setup step.
        ViewInjector.inject(this, this);

		this.gameId = getIntent().getStringExtra("game_id");
		this.gameTitle = getIntent().getStringExtra("game_name");
		// A missing extra falls back to false, so an intent built without createIntent requests
		// without is_office.
		this.isOffice = getIntent().getBooleanExtra("is_office", false);

        //初始化标题栏和下拉刷新
        initTitleAndRefresh();
        //绑定点击监听器
		bindClickListeners();
		//加载游戏详情
        loadGameDetail();
        //设置白天模式或晚上模式
        onModeChanged();
	}


	private void bindClickListeners() {
		this.trophyRankingLayout.setOnClickListener(new TrophyRankingClickListener(
						this));
		this.psGameLayout
				.setOnClickListener(new PsGameClickListener(this));

		this.goBackButton
				.setOnClickListener(new GameDetailBackClickListener(this));
	}

	/**
	 * 初始化标题栏和下拉刷新
	 */
	private void initTitleAndRefresh() {
		// Also called again from showGameInfor after a successful load, so it must stay safe to
		// repeat; each call disables pull-to-refresh again.
		this.topTitle.setText(this.gameTitle);
		this.swipeRefresh.setColorScheme(R.color.loading_color_1,
				R.color.loading_color_2, R.color.loading_color_3,
				R.color.loading_color_4);
		// Pull-to-refresh stays off except while a request is running, so the user cannot start a
		// second load by swiping.
		this.swipeRefresh.setEnabled(false);
	}


    /**
     * Enabled and refreshing always change together, so the spinner only shows while a request is
     * outstanding.
     */
    public void setLoading(boolean loading) {
        swipeRefresh.setEnabled(loading);
        swipeRefresh.setRefreshing(loading);
    }


	final void loadGameDetail() {
        setLoading(true);
		Map<String, String> params = new HashMap<String, String>();
		params.put("game_id", this.gameId);

		if (this.isOffice) {
			params.put("is_office", "1");
		}
		// The params map and the game id are handed to RequestManager before sending, so every
		// entry must already be in the map at this point.
		RequestManager.getInstance(this).prepareParams(params,
				new String[] { this.gameId });
		// Success and failure come back through updateViewForSuccess and updateViewForFailed
		// with Parsing.GAME_INFOR.
		sendRequest(Parsing.GAME_INFOR, params,
				new GameDetailCallback(this), this);
	}

	/**
	 * A new ImageLoader is built on each call, but it shares the queue and image cache from
	 * ImageLoaderManager, so repeated loads of the same URL can come from the cache.
	 */
	private void loadIcon(final String url) {

		RequestQueue requestQueue = ImageLoaderManager.getInstance(this).getRequestQueue();

		ImageLoader mImageLoader = new ImageLoader(requestQueue, ImageLoaderManager.getInstance(this).getImageCache());
        // default_pic shows while the image downloads and also replaces it if the download fails.
        gameIcon.setDefaultImageResId(R.drawable.default_pic);
        gameIcon.setErrorImageResId(R.drawable.default_pic);
        gameIcon.setImageUrl(url, mImageLoader);
	}

	/**
	 * The user section is filled only when all four hold: someone is logged in, that user has a
	 * PSN id, the reply carries user info, and that info has a psnid. Otherwise it is skipped and
	 * only the game-wide figures below are shown.
	 */
	private void showGameInfor(GameInfor gameInfor) {
		// 判断玩家是否已经登录
		if (UserManager.getInstance(this).isLogin()
				&& !StringUtils.isEmpty(UserManager.getInstance(this).getUser()
						.getPsn_id())
				&& gameInfor.getUserInfo() != null
				&& !StringUtils.isEmpty(gameInfor.getUserInfo().getPsnid())) {
			this.userNameText.setText(gameInfor.getUserInfo()
					.getPsnid());
			// Shown as earned over total, for example 12/40.
			this.obtainTrophyText.setText(gameInfor.getUserInfo()
					.getTrophyCount()
					+ "/"
					+ gameInfor.getUserInfo().getTotalTrophyCount());
			// A time of "0" or an empty time counts as unknown; any other value is parsed as a
			// long and formatted by DateUtils.
			if ("0".equals(gameInfor.getUserInfo().getTime())
					|| StringUtils.isEmpty(gameInfor.getUserInfo()
							.getTime())) {
				this.recentlyPlayTimeText
						.setText(getString(R.string.recently_play_unknow));
			} else {
				this.recentlyPlayTimeText.setText(DateUtils.formatTime(Long
						.valueOf(gameInfor.getUserInfo().getTime())));
			}

			this.userDemonCount.setText(String.valueOf(gameInfor
					.getUserInfo().getDemon()));
			this.userGoldCount.setText(String.valueOf(gameInfor
					.getUserInfo().getGold()));
			this.userSilverCount.setText(String.valueOf(gameInfor
					.getUserInfo().getSilver()));
			this.userCopperCount.setText(String.valueOf(gameInfor
					.getUserInfo().getCopper()));

			// An empty completion level draws the progress bar at 0 instead of parsing it.
			if (!StringUtils.isEmpty(gameInfor.getUserInfo()
					.getCompleteLevel())) {
				this.gameProgressBar.setProgress(Integer
						.valueOf(gameInfor.getUserInfo()
								.getCompleteLevel()));
			} else {
				this.gameProgressBar.setProgress(0);
			}

			if (gameInfor.getUserInfo() != null
					&& !StringUtils.isEmpty(gameInfor.getUserInfo()
							.getPsnid())) {
				// Reveals the user row with its surrounding dividers and makes the row clickable;
				// nothing here hides them again.
				this.progressDivider.setVisibility(View.VISIBLE);
				this.userInfoLayout.setVisibility(View.VISIBLE);
				this.divider5.setVisibility(View.VISIBLE);
				this.divider6.setVisibility(View.VISIBLE);
				this.userInfoLayout
						.setOnClickListener(new UserInfoClickListener(
								this));
			}
		}

		// The server's game name replaces the title from the intent, and initTitleAndRefresh is
		// rerun so the title bar shows it.
		this.gameTitle = gameInfor.getGameName();
		initTitleAndRefresh();

		loadIcon(gameInfor.getIcon());
		gameNameView.setText(gameInfor.getGameName());
		// Three or more comma-separated entries turn on all three badges without checking their
		// names. Shorter lists are matched exactly and case-sensitively, with no trimming:
		// "ps3,psv" shows the PS3 and PSV badges, but "ps3, psv" shows only PS3 because the second
		// entry is " psv".
		String[] gameTypes = gameInfor.getGameType().split(",");
		if (gameTypes.length >= 3) {
			ps3TypeImage.setVisibility(View.VISIBLE);
			ps4TypeImage.setVisibility(View.VISIBLE);
			psvTypeImage.setVisibility(View.VISIBLE);
		} else {
			for (String type : gameTypes) {
				if (type.equals("ps3")) {
					ps3TypeImage.setVisibility(View.VISIBLE);
				} else if (type.equals("ps4")) {
					ps4TypeImage.setVisibility(View.VISIBLE);
				} else if (type.equals("psv")) {
					psvTypeImage.setVisibility(View.VISIBLE);
				}
			}
		}

		this.demonCount.setText(String.valueOf(gameInfor.getDemon()));
		this.goldCount.setText(String.valueOf(gameInfor.getGold()));
		this.silverCount.setText(String.valueOf(gameInfor.getSilver()));
		this.copperCount.setText(String.valueOf(gameInfor.getCopper()));
		this.perfectDiffText.setText(String.valueOf(gameInfor
				.getDifficulty()));
		this.userCountText.setText(String.valueOf(gameInfor
				.getUserCount()));
		this.trophyCountText.setText(String.valueOf(gameInfor
				.getTrophyCount()));
		this.totalPointCountText.setText(String.valueOf(gameInfor
				.getPoint()));
		// A DLC count of 0 shows the no-DLC text; any other value, including a negative one, shows
		// the has-DLC text.
		if (gameInfor.getDlc() == 0) {
			this.hasDlcText.setText(getString(R.string.game_no_dlc));
		} else {
			this.hasDlcText.setText(getString(R.string.game_has_dlc));
		}
	}

	@Override
	protected void updateViewForSuccess(Parsing parsing, Object obj, String key) {
        // Loading stops before the switch, so the indicator clears even for a Parsing value this
        // screen does not handle.
        setLoading(false);
		switch (parsing) {
		case GAME_INFOR:
			// The content child is shown even when obj or its inner detail is null; in that case
			// the views keep whatever they held before.
			viewFlipper.setDisplayedChild(VIEW_STATE_CONTENT);
			GameDetail gameDetail = (GameDetail) obj;
			if (gameDetail != null && gameDetail.getmGameDetail() != null) {

				showGameInfor(gameDetail.getmGameDetail());
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void updateViewForFailed(Parsing parsing, String error) {
        setLoading(false);
		// Any failure switches to the error child. The error message is shown both in the error
		// view and in a toast.
		viewFlipper.setDisplayedChild(VIEW_STATE_ERROR);
		errorDetailText.setText(error);
		// Each failure attaches a fresh RetryClickListener, replacing any earlier one, so a tap on
		// the error view is handed to it.
		errorLayout.setOnClickListener(new RetryClickListener(this));
		// The same message appears both in the error view and as a toast.
		ToastUtil.getInstance(this).show(error);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Only passes the change to the base class; nothing on this screen is rebuilt here.
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

    /**
     * 将界面设置为晚上模式
     */
    private void applyNightTheme() {
		// Repaints the same views applyDayTheme touches, so switching modes back and forth never
		// leaves a mix of day and night colors.
		this.titleBarLayout.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
		this.trophyRankingLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
		this.psGameLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
		this.mainLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
		this.scrollView.setBackgroundColor(getResources().getColor(R.color.night_main_bg));
		this.gameNameView.setTextColor(getResources().getColor(R.color.night_size_color));
		this.rankLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
		// errorLayout gets its background from a color resource id through setBackgroundResource,
		// while the other layouts resolve the color first and use setBackgroundColor.
		this.errorLayout.setBackgroundResource(R.color.night_main_bg);
		this.divider1.setBackgroundResource(R.drawable.divider_h_night);
		this.divider2.setBackgroundResource(R.drawable.divider_h_night);
		this.divider3.setBackgroundResource(R.drawable.divider_h_night);
		this.divider4.setBackgroundResource(R.drawable.divider_h_night);
		this
		.divider5
		.setBackgroundResource(R.drawable.divider_h_night);
		this
				.divider6
				.setBackgroundResource(R.drawable.divider_h_night);
		this
				.divider7
				.setBackgroundResource(R.drawable.divider_h_night);
		this.progressDivider.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
    }

    /**
     * 将界面设置为白天模式
     */
	private void applyDayTheme() {
		// Mirrors applyNightTheme view for view; any view added to one method needs its
		// counterpart here too.
		this.titleBarLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
		this.mainLayout.setBackgroundColor(getResources().getColor(R.color.white));
		this.trophyRankingLayout.setBackgroundColor(getResources().getColor(R.color.white));
		this.psGameLayout.setBackgroundColor(getResources().getColor(R.color.white));
		this.rankLayout.setBackgroundColor(getResources().getColor(R.color.white));
		this.scrollView.setBackgroundColor(getResources().getColor(R.color.main_color));
		this.errorLayout.setBackgroundResource(R.color.white);
		this.progressDivider.setBackgroundColor(getResources().getColor(R.color.white));
		this.gameNameView.setTextColor(getResources().getColor(R.color.size_color));

		this.divider1
				.setBackgroundResource(R.drawable.divider_h);
		this.divider2
				.setBackgroundResource(R.drawable.divider_h);
		this.divider3
				.setBackgroundResource(R.drawable.divider_h);
		this.divider4
				.setBackgroundResource(R.drawable.divider_h);
		this.divider5
				.setBackgroundResource(R.drawable.divider_h);
		this.divider6
				.setBackgroundResource(R.drawable.divider_h);
		this.divider7
				.setBackgroundResource(R.drawable.divider_h);
	}

	@Override
	public void onModeChanged() {
        // The current mode is read from ThemeManager on every call, so this works both at the end
        // of onCreate and on each later MODE_CHANGE event.
        if (ThemeManager.getInstance(this).isNightMode()) {
            applyNightTheme();
        } else {
            applyDayTheme();
        }
	}

	@Override
	public void onEventMainThread(ActionEvent event)
	{

		// MODE_CHANGE is the only event type acted on here; every other ActionEvent type is
		// ignored.
		switch (event.getType()) {
			case MODE_CHANGE:
				onModeChanged();
				break;

			default:
				break;
		}
	}
}
