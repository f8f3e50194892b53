/*
 * Forum home screen. It holds a five-tab pager tied to a sliding tab strip and a search button
 * that opens SearchActivity with type "forum". Because the pages are child fragments, it forwards
 * hide and show changes to ForumPlateFragment children. It also routes activity results whose
 * request code carries a child index in its upper 16 bits. The result goes to that child and,
 * recursively, to all of the child's descendants, before the fragment's own super handling runs.
 */
package com.tortatix.a9vg.forum.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.tortatix.a9vg.forum.adapters.ForumHomePagerAdapter;
import com.tortatix.a9vg.search.activitys.SearchActivity;

import java.util.List;

/**
 * 论坛
 */
public class ForumFragment extends BaseFragment {
    @BindView(R.id.stl_forum_main)
    SlidingTabLayout stlForumMain;
    @BindView(R.id.vp_forum_main)
    ViewPager vpForumMain;

    /**
     * The title count also sets the pager's offscreen limit below. A limit of 5 covers the other
     * four pages on either side, so no tab page is dropped while the pager lives.
     */
    private String[] tabTitles = new String[]{"板块", "收藏", "热帖", "闲聊", "新帖"};

    public static ForumFragment newInstance(Bundle bundle) {
        ForumFragment fragment = new ForumFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {
        ForumHomePagerAdapter adapter = new ForumHomePagerAdapter(getChildFragmentManager());

        adapter.setTitles(tabTitles);
        // The offscreen limit is set before the adapter is attached, and the tab strip is linked
        // only after the pager has its adapter.
        vpForumMain.setOffscreenPageLimit(tabTitles.length);
        vpForumMain.setAdapter(adapter);
        stlForumMain.setViewPager(vpForumMain);
    }

    @OnClick(R.id.iv_forum_main_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_forum_main_search:
                Bundle bundle = new Bundle();
                bundle.putString("type", "forum");
                intent2Activity(SearchActivity.class,bundle);
                break;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_forum;
    }

    @Override
    public boolean fragmentState() {
        return false;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentManager fragmentManager = getChildFragmentManager();
        // Only ForumPlateFragment children receive the hidden flag; other children are skipped.
        if(fragmentManager != null && fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment instanceof ForumPlateFragment) {
                    fragment.onHiddenChanged(hidden);
                }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentManager fragmentManager = getChildFragmentManager();

        // Forward onActivityResult to the inner fragment that started the request and its children
        int index = requestCode >> 16;
        // The upper bits hold a 1-based child index. For example, requestCode 0x20005 gives index
        // 2, which becomes 1, so the second child receives request code 5. Index 0 means no child
        // was encoded, so only super handles the result.
        if (index != 0) {
            index--;
            // An index past the child list returns at once, so super.onActivityResult is not
            // reached in that case.
            if (fragmentManager.getFragments() == null || index < 0 || index >= fragmentManager.getFragments().size()) {
                return;
            }
            Fragment frag = fragmentManager.getFragments().get(index);
            if (frag != null) {
                dispatchActivityResult(frag, requestCode, resultCode, data);
            }
        }
        // Runs after any dispatch to children, and also when no child index was encoded.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the result to frag with the lower 16 bits of the request code, then recurses into
     * every non-null child with the full code. Each level masks it again, so every descendant sees
     * the same low 16 bits.
     */
    private void dispatchActivityResult(Fragment frag, int requestCode, int resultCode, Intent data) {
        frag.onActivityResult(requestCode & 0xffff, resultCode, data);
        List<Fragment> frags = frag.getChildFragmentManager().getFragments();
        if (frags != null) {
            for (Fragment f : frags) {
                if (f != null) {
                    dispatchActivityResult(f, requestCode, resultCode, data);
                }
            }
        }
    }
}
