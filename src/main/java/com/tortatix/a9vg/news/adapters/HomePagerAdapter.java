/*
 * Supplies a ViewPager with one NewsFragment page per title. Titles come from titleList when it
 * has entries and from titleArray otherwise. getCount and getPageTitle make the same choice, so
 * page count and tab labels always come from one source.
 */
package com.tortatix.a9vg.news.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.news.fragments.NewsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Des 首页左右滑动的适配器.
 * ============================================
 */
public class HomePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Starts empty so getCount returns 0 before any titles are set.
     */
    private String[] titleArray = {};
    private List<String> titleList = new ArrayList<>();

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTitleArray(String[] titleArray) {
        this.titleArray = titleArray;
    }

    public void setTitleList(List<String> titleList) {
        this.titleList = titleList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (ListUtils.isEmpty(titleList)) {
            return titleArray[position];
        }
        return titleList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Each page learns its index only through the 'position' argument; a new fragment is built
        // on every call.
        bundle.putInt("position", position);
        return NewsFragment.newInstance(bundle);
    }

    @Override
    public int getCount() {
        if (ListUtils.isEmpty(titleList)) {
            return titleArray.length;
        }
        return titleList.size();
    }
}
