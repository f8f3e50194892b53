/*
 * Supplies the fragment pages for a ViewPager tab set. Titles and page count come from titleList
 * when it is non-empty and from the titles array otherwise, so the setters pick the source.
 * getItem maps positions 0, 1 and 2 to the forum, review and comment list fragments, and every
 * other position to the game list fragment. Each fragment gets its position in a Bundle.
 */
package com.tortatix.a9vg.mine.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.mine.fragments.MyPublishCommentListFragment;
import com.tortatix.a9vg.mine.fragments.MyPublishForumListFragment;
import com.tortatix.a9vg.mine.fragments.MyPublishGameListFragment;
import com.tortatix.a9vg.mine.fragments.MyPublishReviewListFragment;

import java.util.ArrayList;
import java.util.List;

public class MyPublishPagerAdapter extends FragmentPagerAdapter {

    /**
     * Empty by default, so getCount returns 0 until one of the setters supplies titles.
     */
    private String[] titles = {};
    private List<String> titleList = new ArrayList<>();

    public MyPublishPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setTitleList(List<String> titleList) {
        this.titleList = titleList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (ListUtils.isEmpty(titleList)) {
            // The position must fall within the chosen source, otherwise the array or list lookup
            // throws.
            return titles[position];
        }
        return titleList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        if (position == 0) {
            return MyPublishForumListFragment.newInstance(bundle);
        } else if (position == 1) {
            return MyPublishReviewListFragment.newInstance(bundle);
        } else if (position == 2) {
            return MyPublishCommentListFragment.newInstance(bundle);
        }
        return MyPublishGameListFragment.newInstance(bundle);
    }

    @Override
    public int getCount() {
        if (ListUtils.isEmpty(titleList)) {
            return titles.length;
        }
        return titleList.size();
    }
}
