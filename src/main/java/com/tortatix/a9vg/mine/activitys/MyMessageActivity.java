/*
 * Tabbed message screen. initData builds a pager adapter with three tab titles over the support
 * fragment manager and links a sliding tab strip to the pager, while the toolbar shows a back icon
 * and a title.
 */
package com.tortatix.a9vg.mine.activitys;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.obvadex.base.views.tablayout.SlidingTabLayout;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.mine.adapters.MyMessagePagerAdapter;

/**
 * 我的消息
 */
public class MyMessageActivity extends BaseActivity {

  @BindView(R.id.stl_my_message)
  SlidingTabLayout stlMyMessage;
  @BindView(R.id.vp_my_message)
  ViewPager vpMyMessage;

  /**
   * Tab titles in order: replies, mentions of the user, and private messages.
   */
  private String[] titles = {"回复", "@我的", "私信"};

  @Override
  public int getContentLayout() {
    return R.layout.activity_my_message;
  }

  @Override
  public void initToobarData() {
    super.initToobarData();
    setActionbarLeftIcon(R.drawable.icon_left_back);
    setActionbarTitleRes(R.string.activity_my_message_title);
  }

  @Override
  protected void onLeftClick() {
    super.onLeftClick();
    onBackPressed();
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    MyMessagePagerAdapter adapter = new MyMessagePagerAdapter(getSupportFragmentManager());
    adapter.setTitles(titles);
    // From any of the three tabs the others are at most two pages away, so a limit of 3 keeps all
    // pages alive when switching.
    vpMyMessage.setOffscreenPageLimit(3);
    vpMyMessage.setAdapter(adapter);
    stlMyMessage.setViewPager(vpMyMessage);
  }
}
