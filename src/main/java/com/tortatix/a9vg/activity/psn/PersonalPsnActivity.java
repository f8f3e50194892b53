/*
 * Shows one PSN user's profile screen. The activity reads the target PSN id and a source code from
 * its launch intent, decides whether that id is the logged-in user's own, then posts a
 * PSN_USER_INFO request with the common parameters added. Results come back through
 * updateViewForSuccess or updateViewForFailed, chosen by the Parsing value. Success fills the
 * injected views with stats, trophies, images and at most six game icons; failure switches the
 * ViewFlipper to its error page. isSelfProfile must be set before loading because it gates the
 * sync controls and the goToA9Ps button, and day or night colours are applied at creation and
 * again on MODE_CHANGE events.
 */
package com.tortatix.a9vg.activity.psn;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.plus.TransitionImageListener;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.util.DateUtils;
import com.tortatix.a9vg.util.ImageLoaderManager;
import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.model.GameIconBean;
import com.tortatix.a9vg.model.PsnUser;
import com.tortatix.a9vg.model.PsnUserRankingList;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.view.GameProgressBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The layout id here and the ids on the annotated fields below are handed to ViewInjector.inject,
 * which onCreate calls before any field is touched.
 */
@ViewInject(value = R.layout.psn_personal_layout)
public class PersonalPsnActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @ViewInject(value = R.id.icon_frame)
    private FrameLayout iconFrame;
    @ViewInject(value = R.id.go_back_btn)
    private TextView goBackButton;
    @ViewInject(value = R.id.top_title)
    private TextView topTitle;
    @ViewInject(value = R.id.top_right_menu)
    private TextView topRightMenu;
    @ViewInject(value = R.id.avatar)
    private ImageView avatarView;

    @ViewInject(value = R.id.psnid)
    private TextView psnIdText;
    @ViewInject(value = R.id.server)
    private ImageView serverIcon;

    @ViewInject(value = R.id.vip)
    private ImageView vipIcon;
    @ViewInject(value = R.id.interview)
    private TextView introduceText;

    @ViewInject(value = R.id.game_count)
    private TextView gameCountText;
    @ViewInject(value = R.id.trophy_count)
    private TextView trophyCountText;
    @ViewInject(value = R.id.complete_count)
    private TextView completeCountText;
    @ViewInject(value = R.id.perfect_count)
    private TextView perfectCountText;

    @ViewInject(value = R.id.lv)
    private TextView levelText;
    @ViewInject(value = R.id.game_progressBar)
    private GameProgressBar gameProgressBar;

    @ViewInject(value = R.id.point)
    private TextView pointText;
    @ViewInject(value = R.id.demon)
    private TextView demonText;
    @ViewInject(value = R.id.gold)
    private TextView goldText;
    @ViewInject(value = R.id.silver)
    private TextView silverText;
    @ViewInject(value = R.id.copper)
    private TextView copperText;

    @ViewInject(value = R.id.total_used_game)
    private Button totalUsedGameButton;


    @ViewInject(value = R.id.asyc_office_data)
    TextView asyncOfficeDataText;

    @ViewInject(value = R.id.total_rank_tx)
    private TextView totalRankText;
    @ViewInject(value = R.id.server_rank_tx)
    private TextView serverRankText;

    @ViewInject(value = R.id.rank)
    private LinearLayout rankLayout;
    @ViewInject(value = R.id.asyc_time)
    private TextView asyncTimeText;

    @ViewInject(value = R.id.bottom_divider)
    private ImageView bottomDivider;
    @ViewInject(value = R.id.top_divider)
    private ImageView topDivider;
    @ViewInject(value = R.id.game_divider)
    private ImageView gameDivider;
    @ViewInject(value = R.id.trophy_divider)
    private ImageView trophyDivider;
    @ViewInject(value = R.id.complete_divider)
    private ImageView completeDivider;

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
    @ViewInject(value = R.id.divider_8)
    private ImageView divider8;

    @ViewInject(value = R.id.bottom_divider)
    private ImageView bottomDivider2;

    @ViewInject(value = R.id.server_ranking)
    private RelativeLayout serverRankingLayout;
    @ViewInject(value = R.id.total_ranking)
    private RelativeLayout totalRankingLayout;
    @ViewInject(value = R.id.rank_progress_divider)
    private RelativeLayout rankProgressDivider;
    @ViewInject(value = R.id.trophy_progress_divider)
    private RelativeLayout trophyProgressDivider;
    @ViewInject(value = R.id.game_progress_divider)
    private RelativeLayout gameProgressDivider;

    @ViewInject(value = R.id.goToA9Ps)
    private Button goToA9PsButton;

    /**
     * Holds the full icon list from the last response; onItemClick indexes it by grid position,
     * which matches because a shortened grid keeps the first six entries in the same order.
     */
    private List<GameIconBean> gameIcons = new ArrayList<GameIconBean>();
    /**
     * Filled only when the response has more than six icons, with the first six, and then used as
     * the grid's data instead of gameIcons.
     */
    private List<GameIconBean> topGameIcons = new ArrayList<GameIconBean>();

    String psnUserId;
    int fromSource;
    PsnUser psnUserInfo;
    /**
     * Decided in initTitleAndRefresh from the login state, and read later by bindUserInfo to
     * choose between the sync controls and the goToA9Ps button.
     */
    boolean isSelfProfile = false;
    /**
     * Debounces grid taps: the first tap sets it and opens one detail screen, and onResume clears
     * it so taps work again after returning.
     */
    boolean itemClickLocked = false;

    /**
     * The extra keys "user_id" and "from" must match the keys onCreate reads back.
     */
    public static Intent createIntent(Context context, String psnUserId, int fromSource) {
        Intent intent = new Intent(context, PersonalPsnActivity.class);
        intent.putExtra("user_id", psnUserId);
        intent.putExtra("from", fromSource);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any view field is used, since every annotated field is null until
        // injection.
        ViewInjector.inject(this, this);

        psnUserId = getIntent().getStringExtra("user_id");
        // Falls back to 0 when the caller did not supply a source.
        fromSource = getIntent().getIntExtra("from", 0);

        // Runs before loadUserInfo so isSelfProfile is already decided when the response is bound.
        initTitleAndRefresh();
        setupViews();

        loadUserInfo();

        initClickListeners();

        // Called last so the theme colours reach views that are already injected; gameIconAdapter
        // is still unset at this point, so only the view backgrounds change.
        onModeChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables grid taps that onItemClick locked before opening a detail screen.
        itemClickLocked = false;
    }

    @ViewInject(value = R.id.swipe_refresh)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @ViewInject(value = R.id.tv_error_detail)
    protected TextView errorDetailText;

    @ViewInject(value = R.id.error_layout)
    protected View errorLayout;

    private View emptyView;

    @ViewInject(value = R.id.title_bar_layout)
    private RelativeLayout titleBarLayout;

    private RelativeLayout headerLayout;

    @ViewInject(value = R.id.main_layout)
    private ScrollView mainScrollView;

    @ViewInject(value = R.id.viewFlipper)
    private ViewFlipper viewFlipper;
    @ViewInject(value = R.id.user_info)
    private RelativeLayout userInfoLayout;

    @ViewInject(value = R.id.used_game_gv)
    private GridView usedGameGrid;

    /**
     * The profile counts as the user's own only when someone is logged in, their PSN id is
     * non-empty and it equals the requested id. For example, a logged-in user with id "abc" who
     * opens "abc" gets the own-profile title, while opening "xyz", or having no PSN id, gives
     * "xyz的PSN".
     */
    private void initTitleAndRefresh() {
        if (!UserManager.getInstance(this).isLogin()) {
            topTitle.setText(psnUserId + "的PSN");
            isSelfProfile = false;
        } else {
            String userPsnId = UserManager.getInstance(this).getUser().getPsn_id();
            if (StringUtils.isEmpty(userPsnId) || !userPsnId.equals(psnUserId)) {
                isSelfProfile = false;
                topTitle.setText(psnUserId + "的PSN");
            } else {
                topTitle.setText(getString(R.string.my_psn_text));
                isSelfProfile = true;
            }
        }

        swipeRefreshLayout.setColorScheme(
                R.color.loading_color_1,
                R.color.loading_color_2,
                R.color.loading_color_3,
                R.color.loading_color_4
        );

        // Kept disabled so the pull gesture cannot start a refresh; setRefreshing turns it on only
        // while a request is running.
        swipeRefreshLayout.setEnabled(false);
    }

    /**
     * Enables the layout together with its spinner, because a disabled SwipeRefreshLayout would
     * not show progress; passing false hides the spinner and blocks pulling again.
     */
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setEnabled(refreshing);
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    private void initClickListeners() {
        topRightMenu.setText(getString(R.string.game_card));
        topRightMenu.setOnClickListener(new GameCardClickListener(this));

        goBackButton.setOnClickListener(new BackClickListener(this));
    }

    private void setupViews() {
    }

    private GameIconAdapter gameIconAdapter;

    /**
     * Fills every stat view from one response and wires the click listeners that depend on it.
     * Views that are only shown here are never hidden again, so a second bind keeps whatever the
     * first one made visible.
     */
    private void bindUserInfo(PsnUser psnUserInfo) {

        // The button appears only on someone else's profile whose uid parses to a non-zero number;
        // on one's own profile it keeps the layout's visibility.
        if (!isSelfProfile && Integer.valueOf(psnUserInfo.getUid()) != 0) {
            goToA9PsButton.setVisibility(View.VISIBLE);
            goToA9PsButton.setOnClickListener(new GoToA9PsClickListener(this, psnUserInfo));
        }

        totalRankText.setText("(" + psnUserInfo.getRank() + ")");
        serverRankText.setText("(" + psnUserInfo.getServerRank() + ")");

        gameCountText.setText(StringUtils.formatNumber(psnUserInfo.getGameCount()));
        trophyCountText.setText(StringUtils.formatNumber(psnUserInfo.getTrophyCount()));


        // An empty completion level is shown as "0" rather than a blank field.
        String completeLevel = StringUtils.isEmpty(psnUserInfo.getCompleteLevel()) ? "0" : psnUserInfo.getCompleteLevel();
        completeCountText.setText(completeLevel);
        perfectCountText.setText(psnUserInfo.getPerfectNumber());

        levelText.setText("LV " + psnUserInfo.getLevel());
        introduceText.setText(psnUserInfo.getIntroduce());

        // The grade level arrives as a string and is parsed to an int for the progress bar.
        gameProgressBar.setProgress(Integer.valueOf(psnUserInfo.getGradeLevel()));

        pointText.setText(StringUtils.formatPoint(psnUserInfo.getPoint()));
        demonText.setText(StringUtils.formatNumber(String.valueOf(psnUserInfo.getDemon())));
        goldText.setText(StringUtils.formatNumber(String.valueOf(psnUserInfo.getGold())));
        silverText.setText(StringUtils.formatNumber(String.valueOf(psnUserInfo.getSilver())));
        copperText.setText(StringUtils.formatNumber(String.valueOf(psnUserInfo.getCopper())));

        if ("1".equals(psnUserInfo.getVip())) {
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            vipIcon.setVisibility(View.GONE);
        }

        psnIdText.setText(psnUserId);

        // Without a server image URL the icon is hidden; otherwise it loads with the default
        // picture as both placeholder and error image.
        if (StringUtils.isEmpty(psnUserInfo.getServerImg())) {
            serverIcon.setVisibility(View.GONE);
        } else {
            ImageLoaderManager.getInstance(this).getImageLoader()
                    .get(psnUserInfo.getServerImg(),
                            TransitionImageListener.obtain(serverIcon, R.drawable.default_pic, R.drawable.default_pic));
        }

        ImageLoaderManager.getInstance(this).getImageLoader()
                .get(psnUserInfo.getAvatar(),
                        TransitionImageListener.obtain(avatarView, R.drawable.default_avatar_big, R.drawable.default_avatar_big));

        // A null or empty list leaves the grid without an adapter. With 4 icons all four are shown
        // directly; with 10, indexes 0 to 5 are copied into topGameIcons and only those six are
        // shown.
        gameIcons = psnUserInfo.getGameIconList();
        if (gameIcons != null && gameIcons.size() > 0) {
            if (gameIcons.size() <= 6) {
                showGameIcons(gameIcons);
            } else {
                for (int i = 0; i < 6; i++) {
                    topGameIcons.add(gameIcons.get(i));
                }
                showGameIcons(topGameIcons);
            }
        }

        totalUsedGameButton.setOnClickListener(new TotalUsedGameClickListener(this));
        totalUsedGameButton.setVisibility(View.VISIBLE);

        // 如果是自己的PSN信息，开放同步按钮
        if (isSelfProfile) {
            asyncOfficeDataText.setOnClickListener(new AsyncOfficeClickListener(this));
            // The update time is parsed as a long before formatting; on other users' profiles
            // these views keep their layout visibility.
            asyncTimeText.setText("最近同步时间 " + DateUtils.formatTime(Long.valueOf(psnUserInfo.getUpdateTime())));
            asyncOfficeDataText.setVisibility(View.VISIBLE);
            asyncTimeText.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
        }
        // The server-ranking listener gets the loaded user object, while the total-ranking
        // listener gets only the activity.
        totalRankingLayout.setOnClickListener(new TotalRankClickListener(this));
        serverRankingLayout.setOnClickListener(new ServerRankClickListener(this, psnUserInfo));

        // Scrolls back to the top so the freshly bound header is in view.
        mainScrollView.smoothScrollTo(0, 0);

        // Redraws the progress bar after its value was set above.
        gameProgressBar.invalidate();
    }

    /**
     * Builds a new adapter on each call and keeps it in gameIconAdapter so onModeChanged can
     * redraw the cells after a theme switch.
     */
    private void showGameIcons(List<GameIconBean> gameIcons) {
        gameIconAdapter = new GameIconAdapter(this, gameIcons);
        usedGameGrid.setAdapter(gameIconAdapter);
        usedGameGrid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!itemClickLocked) {
            itemClickLocked = true;
            // The position indexes the full gameIcons list; because the grid shows at most the
            // first six in the same order, positions 0 to 5 give the tapped game.
            startActivity(GameDetailActivity.createIntent(this, gameIcons.get(position).getGameId(), "", false));
        }
    }

    /**
     * Starts the spinner, sends the requested PSN id plus the shared request parameters, and tags
     * the request PSN_USER_INFO so the result hooks below can tell it apart.
     */
    final void loadUserInfo() {
        setRefreshing(true);
        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("psn_id", psnUserId);

        RequestManager.getInstance(this).addCommonParams(postParam);

        sendRequest(Parsing.PSN_USER_INFO, postParam, new UserInfoCallback(this), this);
    }

    /**
     * Same parameters as loadUserInfo but tagged SYNCHRON; its result only resets the button text
     * and, on success, shows a toast, so the stats on screen stay as they were.
     */
    final void synchronizeData() {
        setRefreshing(true);
        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("psn_id", psnUserId);

        RequestManager.getInstance(this).addCommonParams(postParam);

        sendRequest(Parsing.SYNCHRON, postParam, new SynchronCallback(this), this);
    }

    @Override
    protected void updateViewForSuccess(Parsing parsing, Object returnObj, String key) {
        setRefreshing(false);
        switch (parsing) {
            case PSN_USER_INFO:
                // Child 0 is the content page; it is shown even when the response has no user
                // object, leaving the views with their layout defaults.
                viewFlipper.setDisplayedChild(0);
                psnUserInfo = ((PsnUserRankingList) returnObj).getUserinfo();
                if (psnUserInfo != null) {
                    bindUserInfo(psnUserInfo);
                }
                break;
            case SYNCHRON:
                // 改变显示文字并且toast提示
                asyncOfficeDataText.setText(getString(R.string.asyc_office_data));
                ToastUtil.getInstance(this).show(getString(R.string.sy_success));
                break;

            default:
                break;
        }
    }

    @Override
    protected void updateViewForFailed(Parsing parsing, String errMsg) {
        setRefreshing(false);
        ToastUtil.getInstance(this).show(errMsg);
        switch (parsing) {
            case PSN_USER_INFO:
                // Child 1 is the error page; the message is shown there and the layout gets a
                // click listener.
                viewFlipper.setDisplayedChild(1);
                errorDetailText.setText(errMsg);

                errorLayout.setOnClickListener(new ErrorLayoutClickListener(this));
                break;
            case SYNCHRON:
                // Resets the sync button text just as on success, so it looks the same whichever
                // way the request ended.
                asyncOfficeDataText.setText(getString(R.string.asyc_office_data));
                break;

            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Posts REFRESH_FRIEND_LIST on the default EventBus before the base class tears down, each
        // time this screen is destroyed.
        EventBus.getDefault().post(new ActionEvent<>(ActionType.REFRESH_FRIEND_LIST));
        super.onDestroy();
    }

    /**
     * Must list the same views as applyDayTheme; a view recoloured in only one of the two keeps
     * the other theme's colour after a switch. The goToA9Ps button gets the same drawable in both
     * themes.
     */
    private void applyNightTheme() {
        titleBarLayout.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
        mainScrollView.setBackgroundColor(getResources().getColor(R.color.night_main_bg));
        userInfoLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
        totalUsedGameButton.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
        errorLayout.setBackgroundResource(R.color.night_main_bg);
        totalRankingLayout.setBackgroundResource(R.color.night_item_bg_color);
        serverRankingLayout.setBackgroundResource(R.color.night_item_bg_color);
        asyncOfficeDataText.setBackgroundResource(R.color.night_item_bg_color);
        goToA9PsButton.setBackgroundResource(R.drawable.bg_pages);

        trophyProgressDivider.setBackgroundResource(R.color.night_item_bg_color);
        rankProgressDivider.setBackgroundResource(R.color.night_item_bg_color);
        rankLayout.setBackgroundResource(R.color.night_item_bg_color);

        gameProgressDivider.setBackgroundResource(R.color.night_item_bg_color);

        topDivider.setBackgroundResource(R.drawable.divider_v_night);
        gameDivider.setBackgroundResource(R.drawable.divider_v_night);
        trophyDivider.setBackgroundResource(R.drawable.divider_v_night);
        completeDivider.setBackgroundResource(R.drawable.divider_v_night);

        divider1.setBackgroundResource(R.drawable.divider_v_night);
        divider2.setBackgroundResource(R.drawable.divider_v_night);
        divider3.setBackgroundResource(R.drawable.divider_v_night);
        divider4.setBackgroundResource(R.drawable.divider_v_night);
        divider5.setBackgroundResource(R.drawable.divider_v_night);
        divider6.setBackgroundResource(R.drawable.divider_v_night);
        divider7.setBackgroundResource(R.drawable.divider_v_night);
        divider8.setBackgroundResource(R.drawable.divider_v_night);

        bottomDivider2.setBackgroundResource(R.drawable.divider_v_night);


        iconFrame.setBackgroundResource(R.drawable.headbox_night);
    }

    /**
     * Mirror of applyNightTheme with the day colours and the plain divider drawables.
     */
    private void applyDayTheme() {
        titleBarLayout.setBackgroundColor(getResources().getColor(R.color.main_color));

        mainScrollView.setBackgroundColor(getResources().getColor(R.color.main_color));
        userInfoLayout.setBackgroundColor(getResources().getColor(R.color.white));
        totalUsedGameButton.setBackgroundColor(getResources().getColor(R.color.white));
        errorLayout.setBackgroundResource(R.color.white);
        rankProgressDivider.setBackgroundResource(R.color.white);
        totalRankingLayout.setBackgroundResource(R.color.white);
        serverRankingLayout.setBackgroundResource(R.color.white);
        asyncOfficeDataText.setBackgroundResource(R.color.white);
        goToA9PsButton.setBackgroundResource(R.drawable.bg_pages);

        trophyProgressDivider.setBackgroundResource(R.color.white);
        gameProgressDivider.setBackgroundResource(R.color.white);
        rankLayout.setBackgroundResource(R.color.white);

        topDivider.setBackgroundResource(R.drawable.divider_v);
        gameDivider.setBackgroundResource(R.drawable.divider_v);
        trophyDivider.setBackgroundResource(R.drawable.divider_v);
        completeDivider.setBackgroundResource(R.drawable.divider_v);

        divider1.setBackgroundResource(R.drawable.divider_v);
        divider2.setBackgroundResource(R.drawable.divider_v);
        divider3.setBackgroundResource(R.drawable.divider_v);
        divider4.setBackgroundResource(R.drawable.divider_v);
        divider5.setBackgroundResource(R.drawable.divider_v);
        divider6.setBackgroundResource(R.drawable.divider_v);
        divider7.setBackgroundResource(R.drawable.divider_v);
        divider8.setBackgroundResource(R.drawable.divider_v);

        bottomDivider2.setBackgroundResource(R.drawable.divider_v);


        iconFrame.setBackgroundResource(R.drawable.headbox);
    }

    @Override
    public void onModeChanged() {
        if (ThemeManager.getInstance(this).isNightMode()) {
            applyNightTheme();
        } else {
            applyDayTheme();
        }

        if (null != gameIconAdapter) {
            gameIconAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEventMainThread(ActionEvent event) {
        switch (event.getType()) {
            case MODE_CHANGE:
                onModeChanged();
                break;
            case UPDATE_UI:
                finish();
                break;
        }
    }

}
