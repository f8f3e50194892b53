/*
 * Supplies the tabs of a pager in which every page is a ForumHomeOtherFragment, differing only in
 * its "order" argument. Titles and page count come from titleList when it has entries, otherwise
 * from the titles array.
 */
package com.tortatix.a9vg.forum.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.forum.fragments.ForumHomeOtherFragment;

import java.util.ArrayList;
import java.util.List;

public class ForumHomeGossipPagerAdapter extends FragmentStatePagerAdapter {

    private String[] titles = new String[]{};
    private List<String> titleList = new ArrayList<>();

    public ForumHomeGossipPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Neither setter notifies the pager. Set titles before attaching the adapter, or call
     * notifyDataSetChanged afterwards.
     */
    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setTitleList(List<String> titleList){
        this.titleList = titleList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(ListUtils.isEmpty(titleList)){
            return titles[position];
        }else{
            return titleList.get(position);
        }
    }

    @Override
    public Fragment getItem(int position) {
        Bundle arguments = new Bundle();
        // "order" is the page index. "position" is fixed at 3, the index at which
        // ForumHomePagerAdapter creates ForumHomeGossipFragment.
        arguments.putInt("order", position);
        arguments.putInt("position", 3);
        return ForumHomeOtherFragment.newInstance(arguments);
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
