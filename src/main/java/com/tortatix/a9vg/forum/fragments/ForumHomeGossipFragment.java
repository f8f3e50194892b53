/*
 * Gossip tab of the forum home. initData builds a ForumHomeGossipPagerAdapter on the child
 * fragment manager with four sub-tab titles (last reply, newest, featured, pinned). It attaches
 * the adapter to the pager and links the sliding tab strip to the pager.
 */
package com.tortatix.a9vg.forum.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.obvadex.base.views.tablayout.SlidingTabLayout;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.forum.adapters.ForumHomeGossipPagerAdapter;

public class ForumHomeGossipFragment extends BaseFragment {
    @BindView(R.id.stl_forum_home_gossip)
    SlidingTabLayout stlForumHomeGossip;
    @BindView(R.id.vp_forum_home_gossip)
    ViewPager vpForumHomeGossip;

    /**
     * The title count also sets the offscreen limit, so all four sub-pages stay created while the
     * pager lives.
     */
    private String[] tabTitles = new String[]{"最后回复", "最新发布", "精华帖", "置顶帖"};

    public static ForumHomeGossipFragment newInstance(Bundle bundle) {
        ForumHomeGossipFragment fragment = new ForumHomeGossipFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {
        ForumHomeGossipPagerAdapter gossipPagerAdapter = new ForumHomeGossipPagerAdapter(getChildFragmentManager());
        gossipPagerAdapter.setTitles(tabTitles);
        vpForumHomeGossip.setOffscreenPageLimit(tabTitles.length);
        vpForumHomeGossip.setAdapter(gossipPagerAdapter);
        // Linked last, after the pager already has its adapter.
        stlForumHomeGossip.setViewPager(vpForumHomeGossip);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_forum_home_gossip;
    }

    @Override
    public boolean fragmentState() {
        return false;
    }
}
