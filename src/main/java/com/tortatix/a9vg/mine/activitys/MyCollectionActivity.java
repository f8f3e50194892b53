/*
 * Tabbed screen of the user's saved items. initData builds a pager adapter over the support
 * fragment manager, gives it the tab titles and links a sliding tab strip to the pager. The back
 * icon leaves the screen.
 */
package com.tortatix.a9vg.mine.activitys;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.obvadex.base.views.tablayout.SlidingTabLayout;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.mine.adapters.MyCollectionPagerAdapter;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity {
  @BindView(R.id.stl_my_collection)
  SlidingTabLayout stlMyCollection;
  @BindView(R.id.vp_my_collection)
  ViewPager vpMyCollection;

  /**
   * Tab titles in order: articles, game lists and posts.
   */
  private String[] titles = {"文章", "游戏单", "帖子"};

  @Override
  public int getContentLayout() {
    return R.layout.activity_my_collection;
  }

  @Override
  public void initToobarData() {
    super.initToobarData();
    setActionbarLeftIcon(R.drawable.icon_left_back);
    setActionbarTitleRes(R.string.activity_my_collection_title);
  }

  @Override
  protected void onLeftClick() {
    super.onLeftClick();
    onBackPressed();
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    MyCollectionPagerAdapter adapter = new MyCollectionPagerAdapter(getSupportFragmentManager());
    adapter.setTitles(titles);
    // With three tabs, a limit of 3 keeps every page alive while the user switches tabs.
    vpMyCollection.setOffscreenPageLimit(3);
    vpMyCollection.setAdapter(adapter);
    // Linked only after the pager has its adapter and titles.
    stlMyCollection.setViewPager(vpMyCollection);
  }
}
