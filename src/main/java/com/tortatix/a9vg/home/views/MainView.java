package com.tortatix.a9vg.home.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import com.obvadex.base.config.ObvaDexBaseModuleHelper;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.forum.fragments.ForumFragment;
import com.tortatix.a9vg.game.fragments.GameFragment;
import com.tortatix.a9vg.mine.fragments.MineFragment;
import com.tortatix.a9vg.news.fragments.NewsMainFragment;
import com.umeng.analyticsx.services.UmengPollingService;

public interface MainView {

    void showNewsFragment();

    void showGameFragment();

    void showForumFragment();

    void showMineFragment();

    void hideAllFragments();

    void resetBottomButtons();

    void initUmeng();
}
