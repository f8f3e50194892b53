/*
 * Pager adapter that serves a caller-supplied list of fragments, with tab titles from either a
 * string array or a string list. A non-empty list takes priority over the array. The page count
 * comes from the titles, so the fragment list must be at least that long.
 */
package com.obvadex.base.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.obvadex.base.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class TabLayoutPageAdapter extends FragmentStatePagerAdapter {

    private String[] titles = new String[0];
    private List<Fragment> listFragment = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();

    public TabLayoutPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(String[] titles, List<Fragment> listFragment) {
        this.titles = titles;
        // Clearing the list makes the array take effect.
        this.titleList = new ArrayList<>();
        this.listFragment = listFragment;
    }

    public void setData(List<String> titleList, List<Fragment> listFragment) {
        this.titleList = titleList;
        this.listFragment = listFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ListUtils.isEmpty(titleList) ? titles[position] : titleList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Existing arguments are reused, so the page index is added as "position" without dropping
        // extras already set.
        Bundle args = listFragment.get(position).getArguments() != null ? listFragment.get(position).getArguments() : new Bundle();
        args.putInt("position", position);
        listFragment.get(position).setArguments(args);
        return listFragment.get(position);
    }

    @Override
    public int getCount() {
        return ListUtils.isEmpty(titleList) ? titles.length : titleList.size();
    }
}
