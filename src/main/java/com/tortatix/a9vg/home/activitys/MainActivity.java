/*
 * Hosts the app's four main screens in one container and switches between them from a bottom bar
 * of four text views. Each screen fragment is created and added on its first selection, then kept
 * and only shown or hidden on later taps, so the others keep their state. onAttachFragment fills
 * the fragment fields from fragments the system attaches by itself, which keeps the show methods
 * from adding duplicates. initData opens on the news screen and starts the analytics service, and
 * the back key must be pressed twice within two seconds to finish.
 */
package com.tortatix.a9vg.home.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvadex.base.config.ObvaDexBaseModuleHelper;
import com.umeng.analyticsx.common.UmengUpdateDataManager;
import com.umeng.analyticsx.services.UmengPollingService;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.forum.fragments.ForumFragment;
import com.tortatix.a9vg.game.fragments.GameFragment;
import com.tortatix.a9vg.home.views.MainView;
import com.tortatix.a9vg.mine.fragments.MineFragment;
import com.tortatix.a9vg.news.fragments.NewsMainFragment;

public class MainActivity extends BaseActivity implements MainView {
    /**
     * Static, so the flag is shared by every instance of this activity and outlives any single one
     * of them.
     */
    private static Boolean backPressedOnce = false;

    private NewsMainFragment newsFragment;

    private GameFragment gameFragment;

    private ForumFragment forumFragment;

    private MineFragment mineFragment;

    /**
     * 新闻
     */
    @BindView(R.id.tv_main_bottom_button_news)
    TextView tvMainBottomButtonNews;
    /**
     * 游戏
     */
    @BindView(R.id.tv_main_bottom_button_game)
    TextView tvMainBottomButtonGame;
    /**
     * 论坛
     */
    @BindView(R.id.tv_main_bottom_button_forum)
    TextView tvMainBottomButtonForum;
    /**
     * 我的
     */
    @BindView(R.id.tv_main_bottom_button_mine)
    TextView tvMainBottomButtonMine;

    /**
     * 当前选中的是第几个
     */
    private int currentTab;


    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initToobarData() {
        super.initToobarData();
        hideActionBar();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Only the first fragment of each type is kept, and once a field is set, later attaches of
        // that type are ignored.
        if(newsFragment == null && fragment instanceof NewsMainFragment){
            newsFragment = (NewsMainFragment) fragment;
        }
        if(gameFragment == null && fragment instanceof GameFragment){
            gameFragment = (GameFragment) fragment;
        }
        if(forumFragment == null && fragment instanceof ForumFragment){
            forumFragment = (ForumFragment) fragment;
        }
        if(mineFragment == null && fragment instanceof MineFragment){
            mineFragment = (MineFragment) fragment;
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // currentTab starts at 0, which matches the news screen shown here.
        showNewsFragment();
        initUmeng();
    }

    @Override
    public void onBackPressed() {
        // The first press sets the flag, shows the toast and posts a reset after 2000 ms. For
        // example, presses at 0 s and 1.5 s finish the activity, while presses at 0 s and 2.5 s
        // each only show the toast.
        if (!backPressedOnce) {
            backPressedOnce = true;
            com.obvadex.base.utils.T.show("再按一次退出");
            ObvaDexBaseModuleHelper.instance().getMainHandler().postDelayed(() ->
                backPressedOnce = false, 2000);
        } else {
            finish();
        }
    }

    @OnClick({R.id.tv_main_bottom_button_news, R.id.tv_main_bottom_button_game,
                    R.id.tv_main_bottom_button_forum, R.id.tv_main_bottom_button_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //新闻
            case R.id.tv_main_bottom_button_news:
                // Tapping news while news is current and already created scrolls that screen
                // instead of showing it again; the other three tabs always show their screen
                // again.
                if (currentTab == 0 && newsFragment != null) {
                    newsFragment.scrollToNewsFragment();
                } else {
                    currentTab = 0;
                    showNewsFragment();
                }
                break;
            //游戏
            case R.id.tv_main_bottom_button_game:
                currentTab = 1;
                showGameFragment();
                break;
            //论坛
            case R.id.tv_main_bottom_button_forum:
                currentTab = 2;
                showForumFragment();
                break;
            //我的
            case R.id.tv_main_bottom_button_mine:
                currentTab = 3;
                showMineFragment();
                break;
            default:
                break;
        }
    }

    @Override
    public void showNewsFragment() {
        // Resetting must come first, because doing it after the highlight below would undo the
        // highlight.
        resetBottomButtons();
        // The fragment is created and added to R.id.fl_main only once, tagged "NewsMain", and
        // later calls reuse that same instance.
        if (newsFragment == null) {
            newsFragment = NewsMainFragment.newInstance(new Bundle());
            addFragment(R.id.fl_main, newsFragment, "NewsMain");
        }
        // Hiding all fragments, including the one about to be shown, and then showing it leaves
        // exactly this fragment visible.
        hideAllFragments();
        showFragment(newsFragment);
        tvMainBottomButtonNews.setTextColor(getResources().getColor(R.color.c_0098EE));
        tvMainBottomButtonNews.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_main_bottom_button_news_checked, 0, 0);
    }

    @Override
    public void showGameFragment() {
        // Follows the same reset, lazy add, hide all, show and highlight sequence as
        // showNewsFragment, using the game fragment and button.
        resetBottomButtons();
        if (gameFragment == null) {
            gameFragment = GameFragment.newInstance(new Bundle());
            addFragment(R.id.fl_main, gameFragment, "Game");
        }
        hideAllFragments();
        showFragment(gameFragment);
        tvMainBottomButtonGame.setTextColor(getResources().getColor(R.color.c_0098EE));
        tvMainBottomButtonGame.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_main_bottom_button_game_checked, 0, 0);
    }

    @Override
    public void showForumFragment() {
        resetBottomButtons();
        if (forumFragment == null) {
            forumFragment = ForumFragment.newInstance(new Bundle());
            addFragment(R.id.fl_main, forumFragment, "Forum");
        }
        hideAllFragments();
        showFragment(forumFragment);
        tvMainBottomButtonForum.setTextColor(getResources().getColor(R.color.c_0098EE));
        tvMainBottomButtonForum.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_main_bottom_button_forum_checked, 0, 0);
    }

    @Override
    public void showMineFragment() {
        // Same sequence again for the last tab, with the fragment tagged "Mine".
        resetBottomButtons();
        if (mineFragment == null) {
            mineFragment = MineFragment.newInstance(new Bundle());
            addFragment(R.id.fl_main, mineFragment, "Mine");
        }
        hideAllFragments();
        showFragment(mineFragment);
        tvMainBottomButtonMine.setTextColor(getResources().getColor(R.color.c_0098EE));
        tvMainBottomButtonMine.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_main_bottom_button_mine_checked, 0, 0);
    }

    @Override
    public void hideAllFragments() {
        // The null checks skip screens that were never opened and so have no fragment yet.
        if (newsFragment != null) {
            hideFragment(newsFragment);
        }
        if (gameFragment != null) {
            hideFragment(gameFragment);
        }
        if (forumFragment != null) {
            hideFragment(forumFragment);
        }
        if (mineFragment != null) {
            hideFragment(mineFragment);
        }
    }

    @Override
    public void resetBottomButtons() {
        // Puts all four buttons back to the unchecked icon and the normal text colour, so each
        // show method only needs to highlight its own button.
        tvMainBottomButtonNews.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_main_bottom_button_news_unchecked, 0, 0);
        tvMainBottomButtonGame.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_main_bottom_button_game_unchecked, 0, 0);
        tvMainBottomButtonForum.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_main_bottom_button_forum_unchecked, 0, 0);
        tvMainBottomButtonMine.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_main_bottom_button_mine_unchecked, 0, 0);
        tvMainBottomButtonNews.setTextColor(getResources().getColor(R.color.c_333333));
        tvMainBottomButtonGame.setTextColor(getResources().getColor(R.color.c_333333));
        tvMainBottomButtonForum.setTextColor(getResources().getColor(R.color.c_333333));
        tvMainBottomButtonMine.setTextColor(getResources().getColor(R.color.c_333333));
    }

    @Override
    public void initUmeng() {
        // Gives the analytics manager this activity as its context and a new Handler tied to the
        // calling thread's looper.
        UmengUpdateDataManager.getInstance().setContext(this);
        UmengUpdateDataManager.getInstance().setMainHandler(new Handler());

        //友盟统计
        try {
            // Any exception from starting the service is printed and swallowed, so startup carries
            // on without the service.
            this.startService(new Intent(this, UmengPollingService.class));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
