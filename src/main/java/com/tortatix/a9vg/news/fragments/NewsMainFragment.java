/*
 * Hosts the news section as a ViewPager of four titled tabs, linked to a sliding tab bar, with a
 * search button that opens SearchActivity. scrollToNewsFragment finds the child fragment for the
 * current tab and scrolls it to the top. onHiddenChanged passes the hidden state to every child
 * fragment, so NewsFragment can stop or start its banner autoscroll.
 */
package com.tortatix.a9vg.news.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvadex.base.views.tablayout.SlidingTabLayout;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.news.adapters.HomePagerAdapter;
import com.tortatix.a9vg.search.activitys.SearchActivity;

import java.util.List;

public class NewsMainFragment extends BaseFragment {

    @BindView(R.id.stl_news_main)
    SlidingTabLayout stlNewsMain;
    @BindView(R.id.vp_news_main)
    ViewPager vpNewsMain;
    /**
     * Four titles are handed to the pager adapter, one for each tab.
     */
    private String[] tabTitles = new String[]{"资讯", "攻略", "评测", "深度"};

    public static NewsMainFragment newInstance(Bundle bundle) {
        NewsMainFragment newFragment = new NewsMainFragment();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public boolean fragmentState() {
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_news_main;
    }

    @Override
    public void initData( Bundle bundle) {
        HomePagerAdapter pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        pagerAdapter.setTitleArray(tabTitles);
        // A limit of 4 covers the 3 other pages from any tab, so all four pages stay alive when
        // the user switches tabs.
        vpNewsMain.setOffscreenPageLimit(4);
        vpNewsMain.setAdapter(pagerAdapter);
        stlNewsMain.setViewPager(vpNewsMain);
    }

    @OnClick(R.id.iv_news_main_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The search icon is the only bound click, and it opens SearchActivity.
            case R.id.iv_news_main_search:
                intent2Activity(SearchActivity.class);
                break;
        }
    }

    /**
     * 滚动到资讯部分
     */
    @SuppressLint("RestrictedApi")
    public void scrollToNewsFragment() {
        if (stlNewsMain != null) {
            try {
                // The current tab is turned into an index by adding 1, so tab 0 reads child
                // fragment 1. If the index is out of range, or any other exception occurs, it is
                // caught and printed, and nothing scrolls. Only a NewsFragment at that index is
                // scrolled.
                int currentTab = stlNewsMain.getCurrentTab();
                FragmentManager fragmentManager = getChildFragmentManager();
                if (fragmentManager != null && fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
                    List<Fragment> fragments = fragmentManager.getFragments();
                    Fragment fragment = fragments.get(currentTab + 1);
                    if (fragment instanceof NewsFragment) {
                        NewsFragment newsFragment = (NewsFragment) fragment;
                        newsFragment.scrollToTop();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void  onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentManager fragmentManager = getChildFragmentManager();
        // Every child fragment gets the same hidden value, so each one can stop or resume its own
        // work together with this fragment.
        if (fragmentManager != null && fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
            List<Fragment> fragments = fragmentManager.getFragments();
            for (Fragment item : fragments) {
                item.onHiddenChanged(hidden);
            }
        }
    }
}
