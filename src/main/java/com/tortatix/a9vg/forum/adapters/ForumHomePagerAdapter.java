/*
 * Builds the forum home tabs. Each page gets its index as the "position" argument, and the
 * fragment type is chosen by that index. Titles and count come from titleList when it has entries,
 * and from the titles array otherwise.
 */
package com.tortatix.a9vg.forum.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.forum.fragments.ForumHomeGossipFragment;
import com.tortatix.a9vg.forum.fragments.ForumHomeOtherFragment;
import com.tortatix.a9vg.forum.fragments.ForumPlateFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 论坛首页的fragment pager adapter
 */
public class ForumHomePagerAdapter extends FragmentStatePagerAdapter {

    private String[] titles = new String[]{};
    private List<String> titleList = new ArrayList<>();

    public ForumHomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The setters replace the source without notifying, so getCount reflects a change only after
     * notifyDataSetChanged.
     */
    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setTitleList(List<String> titleList){
        this.titleList = titleList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must stay below the size of whichever source getCount uses.
        if(ListUtils.isEmpty(titleList)){
            return titles[position];
        }else{
            return titleList.get(position);
        }
    }

    @Override
    public Fragment getItem(int position) {
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        // Indexes 0 and 1 share ForumPlateFragment and differ only by the argument. Index 3 gets
        // the gossip fragment. Index 2 and every index from 4 up get ForumHomeOtherFragment.
        if (position == 0 || position == 1) {
            return ForumPlateFragment.newInstance(arguments);
        } else {
            if (position == 3) {
                return ForumHomeGossipFragment.newInstance(arguments);
            }
            return ForumHomeOtherFragment.newInstance(arguments);
        }
    }

    @Override
    public int getCount() {
        if(ListUtils.isEmpty(titleList)){
            return titles.length;
        }else{
            return titleList.size();
        }
    }
}
