/*
 * Supplies the three tabs of the collection screen. Titles come from titleList when it is
 * non-empty and otherwise from the titles array, and that same source sets the page count. Each
 * page fragment gets a Bundle holding its own index under "position".
 */
package com.tortatix.a9vg.mine.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.mine.fragments.MyCollectionForumListFragment;
import com.tortatix.a9vg.mine.fragments.MyCollectionGameListFragment;
import com.tortatix.a9vg.mine.fragments.MyCollectionNewsFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionPagerAdapter extends FragmentPagerAdapter {

    /**
     * Both title sources start empty, so with neither setter called getCount returns 0 and no page
     * is created.
     */
    private String[] titles = new String[]{};
    private List<String> titleList = new ArrayList<>();

    public MyCollectionPagerAdapter(FragmentManager fm) {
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
            // Reads the same source that getCount counts, so positions supplied within that count
            // stay in range of the array.
            return titles[position];
        }
        return titleList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // Position 0 is news and 1 is the game list; every other index, including any beyond 2,
        // falls through to the forum list.
        if (position == 0) {
            return MyCollectionNewsFragment.newInstance(bundle);
        } else if (position == 1) {
            return MyCollectionGameListFragment.newInstance(bundle);
        } else {
            return MyCollectionForumListFragment.newInstance(bundle);
        }
    }

    @Override
    public int getCount() {
        if (ListUtils.isEmpty(titleList)) {
            return titles.length;
        }
        return titleList.size();
    }
}
