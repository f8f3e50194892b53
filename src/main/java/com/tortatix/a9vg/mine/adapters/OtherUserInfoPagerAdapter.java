/*
 * Pager adapter for another user's profile tabs. Page titles and the page count come from
 * titleList when it is non-empty, otherwise from the titles array. Each page is a new fragment
 * built from a Bundle with its position and the user id. Page 0 gets the news fragment and every
 * other position gets the comment fragment, and the title setters must run before the pager reads
 * the count.
 */
package com.tortatix.a9vg.mine.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.mine.fragments.OtherInfoCommentFragment;
import com.tortatix.a9vg.mine.fragments.OtherUserInfoNewsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 其他用户信息viewPagerAdapter
 */
public class OtherUserInfoPagerAdapter extends FragmentPagerAdapter {
    /**
     * Both title sources start empty, so getCount returns 0 until a setter supplies titles.
     */
    private String[] titles = {};
    private List<String> titleList = new ArrayList<>();
    private String userId;


    public OtherUserInfoPagerAdapter(FragmentManager fm, String userId) {
        super(fm);
        this.userId = userId;
    }

    /**
     * viewPagerTitle设置
     */
    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setTitleList(List<String> titleList) {
        this.titleList = titleList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same rule as getCount, so each title comes from whichever source gave the
        // count.
        if (ListUtils.isEmpty(titleList)) {
            return titles[position];
        } else {
            return titleList.get(position);
        }
    }

    /**
     * 显示fragment
     */
    @Override
    public Fragment getItem(int position) {
        // Each page gets a fresh Bundle with the keys "position" and "Id". For position 2, it
        // holds 2 and the userId passed to the constructor.
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("Id", userId);
        //0表示新闻列表，其余表示评论列表
        if (position == 0) {
            return OtherUserInfoNewsFragment.newInstance(bundle);
        } else {
            return OtherInfoCommentFragment.newInstance(bundle);
        }

    }

    @Override
    public int getCount() {
        if (ListUtils.isEmpty(titleList)) {
            return titles.length;
        } else {
            return titleList.size();
        }

    }
}
