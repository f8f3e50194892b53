/*
 * Hosts the main screen: four bottom tabs (recommend, forum, personal, discovery) whose fragments
 * share one container and are swapped by tag in showTab. onCreate sets the layout, creates the
 * upgrade checker, starts push and registers any stored device token. It then binds the views,
 * applies the day or night theme and, for a logged-in user, syncs once per calendar day. onResume
 * runs the update check once and refreshes the badges. Server replies come back through onSuccess
 * and onFailure, keyed by the Parsing value each request was sent with. Event-bus actions arrive
 * in onEventMainThread, which can switch tabs, re-theme, change push settings or refresh the
 * badges.
 */
package com.tortatix.a9vg.activity.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseNoSwipeBackActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.util.DateUtils;
import com.tortatix.a9vg.util.Logger;
import com.tortatix.a9vg.util.PageTracker;
import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.model.NewsCollectionBean;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.server.upgrade.UpgradeChecker;
import com.tortatix.a9vg.umengPush.PushManager;

import java.util.HashMap;
import java.util.Map;

public class HomeActivity extends BaseNoSwipeBackActivity {

    /**
     * Container that every tab fragment is added into; its background also follows the theme in
     * onModeChanged.
     */
    private LinearLayout fragmentLayout;
    /**
     * Set to this in onCreate and passed to the singletons; it must be assigned before any of them
     * are used.
     */
    Context context;

    private ImageView dividerLine;
    private ImageView divider;
    private TextView recommendBt;
    private TextView forumBt;
    private TextView personalBt;
    private TextView discoveryBt;
    private TextView settingsBt;
    private ImageView searchIcon;
    private RelativeLayout mainTitleBar;
    private RelativeLayout personalTitleBar;
    private LinearLayout footerLayout;
    /**
     * Badge shown when an update is available or when the news collection reports a friend
     * request, message or reply.
     */
    private TextView newRequestIcon;
    private TextView newUpdate;
    private UpgradeChecker mUpgrade;
    private final static String TAG = "homeActivity";
    /**
     * Tab index that initViews passes to showTab; 0 opens the recommend tab.
     */
    private int currentTab = 0;
    /**
     * Keeps checkUpdate to the first onResume of this activity instance.
     */
    private boolean updateChecked = false;
    boolean isActive = true;

    /**
     * Counts back presses; onBackPressed finishes once it is already 1 or more.
     */
    int backPressCount = 0;
    /**
     * What the delayed message to exitHandler is queued as; onBackPressed checks it so that only
     * one such message is pending at a time.
     */
    private final static int EXIT_MESSAGE = 1;

    /**
     * Both the upgrade listener and the exit handler are built with this activity.
     */
    private UpgradeChecker.UpgradeListener upgradeListener = new UpgradeCallback(this);
    private Handler exitHandler = new ExitHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there reads from it.
        setContentView(R.layout.home_activity);
        context = this;

        // Created here, before onResume and checkUpdate call it.
        mUpgrade = new UpgradeChecker(this, upgradeListener);

        PushManager.getInstance(this).start();

        String devicToken = ThemeManager.getInstance(context).getDeviceToken();
        Logger.info(TAG, "devicetoken:" + devicToken);
        // Registration is sent only when a device token is already stored; START_PUSH_SERVER
        // repeats this step later.
        if (!StringUtils.isEmpty(devicToken)) {
            registerDeviceToken(devicToken);
        }

        // initViews must run before onModeChanged, which sets backgrounds on the views it finds.
        initViews();
        onModeChanged();
        PageTracker.trackActivity(this);

        // sync again only when the last sync was not today
        if (UserManager.getInstance(context).isLogin() &&
                !DateUtils.formatDate(Long.valueOf(UserManager.getInstance(context).getSyncTime())).equals(DateUtils.formatDate(System.currentTimeMillis()  / 1000))) {
            // Both sides of the test are in seconds: the stored sync time is saved as
            // currentTimeMillis / 1000 in onSuccess, and the current time is divided the same way,
            // so 1,700,000,000,123 ms becomes 1,700,000,000 before formatting.
            syncTime();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (!updateChecked) {
            // The flag is set after the call, so the check is not repeated when the activity comes
            // back to the front.
            checkUpdate();
            updateChecked = true;
        }

        if (!isActive) {
            isActive = true;
        }
        // When an update is available, both badges are shown and the news collection request is
        // skipped; otherwise newUpdate is hidden and, for a logged-in user, the news collection
        // decides newRequestIcon.
        if (mUpgrade != null && mUpgrade.isUpdateAvailable()) {
            newUpdate.setVisibility(View.VISIBLE);
            newRequestIcon.setVisibility(View.VISIBLE);
        } else {
            newUpdate.setVisibility(View.GONE);
            if (UserManager.getInstance(this).isLogin()) {
                // requestNewsCollection checks login again itself; the outer check only avoids the
                // call.
                requestNewsCollection();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initViews() {
        newRequestIcon = (TextView) findViewById(R.id.new_request_icon);
        newUpdate = (TextView) findViewById(R.id.new_update);
        dividerLine = (ImageView) findViewById(R.id.divider_line);
        divider = (ImageView) findViewById(R.id.divider);
        footerLayout = (LinearLayout) findViewById(R.id.footer_layout);
        mainTitleBar = (RelativeLayout) findViewById(R.id.main_title_bar);
        personalTitleBar = (RelativeLayout) findViewById(R.id.personal_title_bar);
        recommendBt = (TextView) findViewById(R.id.recommend_bt);
        // Each cast must match the view type in home_activity, or a ClassCastException is thrown
        // here.
        forumBt = (TextView) findViewById(R.id.froum_bt);
        personalBt = (TextView) findViewById(R.id.personal_bt);
        discoveryBt = (TextView) findViewById(R.id.discovery_bt);

        fragmentLayout = (LinearLayout) findViewById(R.id.fragment_layout);
        searchIcon = (ImageView) findViewById(R.id.search);
        // Each click listener is built with this activity.
        searchIcon.setOnClickListener(new SearchClickListener(this));
        settingsBt = (TextView) findViewById(R.id.settings);
        settingsBt.setOnClickListener(new SettingsClickListener(this));

        recommendBt.setOnClickListener(new RecommendClickListener(this));
        forumBt.setOnClickListener(new ForumClickListener(this));
        personalBt.setOnClickListener(new PersonalClickListener(this));
        discoveryBt.setOnClickListener(new DiscoveryClickListener(this));

        // Runs last because showTab reads the title bars, search icon and tab buttons assigned
        // above.
        showTab(currentTab);
    }


    /**
     * Gives the selected tab its "_pass" icon and color and every other tab its "normal" pair.
     * Index 0 is recommend, 1 forum, 2 personal and 3 discovery; any other value leaves all four
     * unchanged. Some calls use resource ids and others Drawable objects, but both put the icon on
     * top.
     */
    private void updateTabIcons(int currentTabIndex) {
        switch (currentTabIndex) {
            case 0:
                recommendBt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.recommend_icon_pass, 0, 0);
                recommendBt.setTextColor(getResources().getColor(R.color.foot_text_color_pass));
                personalBt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.personal_icon_normal, 0, 0);
                personalBt.setTextColor(getResources().getColor(R.color.foot_text_color_normal));
                forumBt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.forum_icon_normal, 0, 0);
                forumBt.setTextColor(getResources().getColor(R.color.foot_text_color_normal));
                discoveryBt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.discovery_icon_normal, 0, 0);
                discoveryBt.setTextColor(getResources().getColor(R.color.foot_text_color_normal));
                break;
            case 1:
                recommendBt.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable
                        .recommend_icon_normal), null, null);
                recommendBt.setTextColor(getResources().getColor(R.color.foot_text_color_normal));
                personalBt.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable
                        .personal_icon_normal), null, null);
                personalBt.setTextColor(getResources().getColor(R.color.foot_text_color_normal));
                forumBt.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable
                        .forum_icon_pass), null, null);
                forumBt.setTextColor(getResources().getColor(R.color.foot_text_color_pass));
                discoveryBt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.discovery_icon_normal, 0, 0);
                discoveryBt.setTextColor(getResources().getColor(R.color.foot_text_color_normal));
                break;
            case 2:
                recommendBt.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable
                        .recommend_icon_normal), null, null);
                recommendBt.setTextColor(getResources().getColor(R.color.foot_text_color_normal));
                personalBt.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable
                        .personal_icon_pass), null, null);
                personalBt.setTextColor(getResources().getColor(R.color.foot_text_color_pass));
                forumBt.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable
                        .forum_icon_normal), null, null);
                forumBt.setTextColor(getResources().getColor(R.color.foot_text_color_normal));
                discoveryBt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.discovery_icon_normal, 0, 0);
                discoveryBt.setTextColor(getResources().getColor(R.color.foot_text_color_normal));
                break;
            case 3:
                discoveryBt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.discovery_icon_pass, 0, 0);
                discoveryBt.setTextColor(getResources().getColor(R.color.foot_text_color_pass));
                recommendBt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.recommend_icon_normal, 0, 0);
                recommendBt.setTextColor(getResources().getColor(R.color.foot_text_color_normal));
                personalBt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.personal_icon_normal, 0, 0);
                personalBt.setTextColor(getResources().getColor(R.color.foot_text_color_normal));
                forumBt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.forum_icon_normal, 0, 0);
                forumBt.setTextColor(getResources().getColor(R.color.foot_text_color_normal));
                break;
            default:
        }
    }

    @Override
    public void onBackPressed() {
        // The first press increments the count, queues EXIT_MESSAGE for two seconds later and
        // shows a toast; a second press finishes the activity.
        if (backPressCount >= 1) {
            finish();
        } else {
            backPressCount++;
            // The pending check keeps repeated presses from stacking delayed messages.
            if (!exitHandler.hasMessages(EXIT_MESSAGE)) {
                exitHandler.sendEmptyMessageDelayed(EXIT_MESSAGE, 2 * 1000);
            }
            ToastUtil.getInstance(context).show(getString(R.string.press_again_finish));
        }
    }


    /**
     * Hides the given fragment and does nothing for null.
     */
    private void hideFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Hides the fragment found under the tag, despite the parameter name; a tag that was never
     * added finds nothing and is ignored.
     */
    public void hideFragmentByTag(String showFragmentTag) {
        Fragment showFragment = getSupportFragmentManager().findFragmentByTag(showFragmentTag);
        if (showFragment != null) {
            // commitAllowingStateLoss lets the commit go through even after state is saved, at the
            // cost of that change possibly not being restored.
            getSupportFragmentManager().beginTransaction().hide(showFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Highlights the tab, sets the title bars, finds the tab's fragment by tag or creates it,
     * shows it and hides the other three. The lookup by tag reuses a fragment the manager already
     * holds, including one it restored after recreation. The tag strings must match those in the
     * hideFragmentByTag calls, or the old fragment stays visible. For example, showTab(1)
     * highlights forum, makes search visible, shows or adds "mForumFragment" and hides the other
     * three tags.
     */
    void showTab(int currentTabIndex) {
        updateTabIcons(currentTabIndex);
        switch (currentTabIndex) {
            case 0:
                mainTitleBar.setVisibility(View.VISIBLE);
                personalTitleBar.setVisibility(View.GONE);
                searchIcon.setVisibility(View.INVISIBLE);
                Fragment mRecommendFragment = getSupportFragmentManager().findFragmentByTag("mRecommendFragment");
                if (mRecommendFragment == null) {
                    mRecommendFragment = RecommendFragment.newInstance();
                }
                // An added fragment is only shown again; otherwise it is added to fragment_layout
                // under its tag, then shown in a separate transaction.
                if (mRecommendFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().show(mRecommendFragment).commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout, mRecommendFragment,
                            "mRecommendFragment")
                            .commitAllowingStateLoss();
                    getSupportFragmentManager().beginTransaction().show(mRecommendFragment).commitAllowingStateLoss();
                }
                hideFragmentByTag("mPersonalFragment");
                hideFragmentByTag("mDiscoveryFragment");
                hideFragmentByTag("mForumFragment");
                break;
            case 1:
                mainTitleBar.setVisibility(View.VISIBLE);
                personalTitleBar.setVisibility(View.GONE);
                // Only the forum tab shows the search icon; tabs 0 and 3 make it invisible, which
                // keeps its space in the layout.
                searchIcon.setVisibility(View.VISIBLE);
                Fragment mForumFragment = getSupportFragmentManager().findFragmentByTag("mForumFragment");
                if (mForumFragment == null) {
                    mForumFragment = ForumFragment.newInstance();
                }
                if (mForumFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().show(mForumFragment).commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout, mForumFragment,
                            "mForumFragment").commitAllowingStateLoss();
                    getSupportFragmentManager().beginTransaction().show(mForumFragment).commitAllowingStateLoss();
                }
                hideFragmentByTag("mPersonalFragment");
                hideFragmentByTag("mRecommendFragment");
                hideFragmentByTag("mDiscoveryFragment");
                break;
            case 2:
                // The personal tab swaps the main title bar for the personal one and leaves the
                // search icon as it was.
                mainTitleBar.setVisibility(View.GONE);
                personalTitleBar.setVisibility(View.VISIBLE);
                Fragment mPersonalFragment = getSupportFragmentManager().findFragmentByTag("mPersonalFragment");
                if (mPersonalFragment == null) {
                    mPersonalFragment = PersonalFragment.newInstance();
                }
                if (mPersonalFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().show(mPersonalFragment).commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout, mPersonalFragment,
                            "mPersonalFragment")
                            .commitAllowingStateLoss();
                    getSupportFragmentManager().beginTransaction().show(mPersonalFragment).commitAllowingStateLoss();
                }
                hideFragmentByTag("mRecommendFragment");
                hideFragmentByTag("mDiscoveryFragment");
                hideFragmentByTag("mForumFragment");
                break;
            case 3:
                mainTitleBar.setVisibility(View.VISIBLE);
                personalTitleBar.setVisibility(View.GONE);
                searchIcon.setVisibility(View.INVISIBLE);
                Fragment mDiscoveryFragment = getSupportFragmentManager().findFragmentByTag("mDiscoveryFragment");
                if (mDiscoveryFragment == null) {
                    mDiscoveryFragment = DiscoveryFragment.newInstance();
                }
                if (mDiscoveryFragment.isAdded()) {
                    getSupportFragmentManager().beginTransaction().show(mDiscoveryFragment)
                            .commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment_layout, mDiscoveryFragment,
                            "mDiscoveryFragment").commitAllowingStateLoss();
                    getSupportFragmentManager().beginTransaction().show(mDiscoveryFragment).commitAllowingStateLoss();
                }
                hideFragmentByTag("mPersonalFragment");
                hideFragmentByTag("mRecommendFragment");
                hideFragmentByTag("mForumFragment");
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onModeChanged() {
        // Called from onCreate and on MODE_CHANGE; each branch sets the same three bars, the
        // container and both dividers, so switching in either direction overwrites every themed
        // view.
        if (ThemeManager.getInstance(this).isNightMode()) {
            personalTitleBar.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
            footerLayout.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
            mainTitleBar.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
            fragmentLayout.setBackgroundColor(getResources().getColor(R.color.night_main_bg));
            dividerLine.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h_night));
            divider.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h_night));
        } else {
            footerLayout.setBackgroundColor(getResources().getColor(R.color.white));
            mainTitleBar.setBackgroundColor(getResources().getColor(R.color.main_color));
            personalTitleBar.setBackgroundColor(getResources().getColor(R.color.main_color));
            fragmentLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
            dividerLine.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h));
            divider.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h));
        }
    }

    private void requestNewsCollection() {
        // Sends nothing when logged out; the reply is handled in onSuccess or onFailure under
        // NEWS_COLLECTION.
        if (UserManager.getInstance(this).isLogin()) {
            HashMap<String, String> params = new HashMap<String, String>();
            // The parameters start empty and are signed with no extra sign values.
            RequestManager.getInstance(this).sign(params, 3, new String[0]);
            sendRequest(Parsing.NEWS_COLLECTION, params, new NewsCollectionCallback(this), this);
        }
    }

    private void registerDeviceToken(String deviceToken) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("device_token", deviceToken);
        // The token is both the only request parameter and the only sign value.
        String[] signInfos = {deviceToken};
        RequestManager.getInstance(this).sign(params, 3, signInfos);
        sendRequest(Parsing.DEVICE_TOKEN, params, new DeviceTokenCallback(this), this);
    }

    /**
     * type is 1 for recommend push and 2 for new-message push, per onEventMainThread; receiving is
     * 1 for on and 0 for off. The uid is added only when non-empty and is not among the sign
     * values, which are type, receiving and token in that order.
     */
    private void setPushReceiving(int type, int receiving) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", String.valueOf(type));
        params.put("receiving", String.valueOf(receiving));
        params.put("device_token", ThemeManager.getInstance(context).getDeviceToken());
        if (!StringUtils.isEmpty(UserManager.getInstance(context).getUser().getUid())) {
            params.put("uid", UserManager.getInstance(context).getUser().getUid());
        }
        String[] signInfos = {String.valueOf(type), String.valueOf(receiving), ThemeManager.getInstance(context)
                .getDeviceToken()};
        RequestManager.getInstance(this).sign(params, 3, signInfos);
        sendRequest(Parsing.IS_RECEIVING_PUSH, params, new PushSettingCallback(this), this);
    }

    private void setNewRequestIconVisible(String hasNewMessage) {
        newRequestIcon.setVisibility(View.GONE);
        // Only the exact string "1" shows the badge; any other value hides it, and a null argument
        // would throw here.
        if (hasNewMessage.equals("1")) {
            newRequestIcon.setVisibility(View.VISIBLE);
        } else {
            newRequestIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSuccess(Parsing parsing, Object data, String key) {
        switch (parsing) {
            case NEWS_COLLECTION:
                NewsCollectionBean newsCollectionBean = (NewsCollectionBean) data;
                if (newsCollectionBean.getHasFriendRequest().equals("1") || newsCollectionBean.getHasNewMessage()
                        .equals("1") || newsCollectionBean
                        .getHasNewReply().equals("1")) {
                    setNewRequestIconVisible("1");
                } else {
                    setNewRequestIconVisible("0");
                }
                break;
            case SYNCHRON:
                final String sycTime = String.valueOf(System.currentTimeMillis() / 1000);
                UserManager.getInstance(context).setSyncTime(sycTime);
                Logger.info(TAG, "syc time : " + DateUtils.formatDate(Long.valueOf(sycTime)));
                break;
            case DEVICE_TOKEN:
                Logger.info(TAG, "deviceToken : device_token success");
                break;
            case IS_RECEIVING_PUSH:
                Logger.info(TAG, "IS_RECEIVING_PUSH success");
                break;
        }

    }

    @Override
    protected void onFailure(Parsing parsing, String errorMsg) {
        switch (parsing) {
            case NEWS_COLLECTION:
                newRequestIcon.setVisibility(View.GONE);
                break;
            case IS_RECEIVING_PUSH:
                Logger.info(TAG, "IS_RECEIVING_PUSH fail");
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(ActionEvent actionEvent) {
        switch (actionEvent.getType()) {
            case JUMP_CATEGORY:
                showTab(1);
                break;
            case START_PUSH_SERVER:
                String devicToken = ThemeManager.getInstance(context).getDeviceToken();
                if (!StringUtils.isEmpty(devicToken)) {
                    registerDeviceToken(devicToken);
                }
                break;

            case MODE_CHANGE:
                onModeChanged();
                break;
            case RECOMMEND_PUSH:
                setPushReceiving(1, (Boolean) actionEvent.getData() ? 1 : 0);
                break;
            case NEW_MSG_PUSH:
                setPushReceiving(2, (Boolean) actionEvent.getData() ? 1 : 0);
                break;
            case UPDATE_UI:
                if (UserManager.getInstance(context).isLogin()) {
                    requestNewsCollection();
                } else {
                    setNewRequestIconVisible("0");
                }
                if (UserManager.getInstance(context).isLogin() &&
                        !DateUtils.formatDate(Long.valueOf(UserManager.getInstance(context).getSyncTime())).equals(DateUtils.formatDate(System
                                .currentTimeMillis() / 1000))) {
                    syncTime();
                }
                break;
        }
    }

    public void checkUpdate() {
        // Called from the first onResume; mUpgrade is set in onCreate, so it is not null by then.
        mUpgrade.checkUpdate(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void syncTime() {
        // Sends the sync only when the user has a non-empty psn_id; without one nothing is sent
        // and the sync time stays unchanged, so the daily check keeps calling this.
        final String psnId = UserManager.getInstance(context).getUser().getPsn_id();

        Map<String, String> params = new HashMap<String, String>();

        if (!StringUtils.isEmpty(psnId)) {
            params.put("psn_id", psnId);

            // Uses the one-argument sign overload, unlike the other requests, which pass 3 and a
            // list of sign values.
            RequestManager.getInstance(this).sign(params);
            sendRequest(Parsing.SYNCHRON, params, new SyncCallback(this), this);
        }

    }

}
