/*
 * Supplies the tabs of the message screen. Titles come from titleList when it is non-empty and
 * otherwise from the titles array, and getCount counts the same source. Each fragment receives a
 * Bundle with its own index under "position".
 */
package com.tortatix.a9vg.mine.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.mine.fragments.MyMessageNoticeMyListFragment;
import com.tortatix.a9vg.mine.fragments.MyMessagePrivateLetterFragment;
import com.tortatix.a9vg.mine.fragments.MyMessageReplyListFragment;

import java.util.ArrayList;
import java.util.List;

public class MyMessagePagerAdapter extends FragmentPagerAdapter {

    /**
     * With neither setter called both sources are empty, so getCount is 0 and no page fragment is
     * requested.
     */
    private String[] titles = new String[]{};
    private List<String> titleList = new ArrayList<>();

    public MyMessagePagerAdapter(FragmentManager fm) {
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
            return titles[position];
        }
        return titleList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // Index 0 opens the reply list, 1 the notice list and 2 the private letters.
        if (position == 0) {
            return MyMessageReplyListFragment.newInstance(bundle);
        } else if (position == 1) {
            return MyMessageNoticeMyListFragment.newInstance(bundle);
        } else if (position == 2) {
            return MyMessagePrivateLetterFragment.newInstance(bundle);
        }
        return null;
    }

    @Override
    public int getCount() {
        if (ListUtils.isEmpty(titleList)) {
            return titles.length;
        }
        return titleList.size();
    }
}
