/*
 * Tabbed list of what the user has published. initData gives a pager adapter four tab titles and
 * links a sliding tab strip to the pager, and the toolbar back icon leaves the screen.
 */
package com.tortatix.a9vg.mine.activitys;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.obvadex.base.views.tablayout.SlidingTabLayout;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.mine.adapters.MyPublishPagerAdapter;

/**
 * 我发布的
 */
public class MyPublishActivity extends BaseActivity {
  @BindView(R.id.stl_my_publish)
  SlidingTabLayout stlMyPublish;
  @BindView(R.id.vp_my_publish)
  ViewPager vpMyPublish;

  /**
   * Tab titles in order: posts, reviews, comments and game lists.
   */
  private String[] titles = {"帖子", "点评", "评论", "游戏单"};

  @Override
  public int getContentLayout() {
    return R.layout.actitivity_my_publish;
  }

  @Override
  public void initToobarData() {
    super.initToobarData();
    setActionbarLeftIcon(R.drawable.icon_left_back);
    setActionbarTitleRes(R.string.activity_my_publish_title);
  }

  @Override
  protected void onLeftClick() {
    super.onLeftClick();
    onBackPressed();
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    MyPublishPagerAdapter adapter = new MyPublishPagerAdapter(getSupportFragmentManager());
    adapter.setTitles(titles);
    // With four tabs a limit of 3 still keeps all pages alive, since the farthest other tab is
    // three pages away.
    vpMyPublish.setOffscreenPageLimit(3);
    vpMyPublish.setAdapter(adapter);
    stlMyPublish.setViewPager(vpMyPublish);
  }
}
