/*
 * Supplies ViewPager pages from a list of SubjectListFragment instances that the caller builds.
 * The page count and page i are read straight from that list.
 */
package com.tortatix.a9vg.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tortatix.a9vg.activity.subject.SubjectListFragment;

import java.util.ArrayList;

public class SubjectViewPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "ViewPagerAdapter";

    /**
     * This is the caller's list object, not a copy, so changes the caller makes later are seen
     * here after notifyDataSetChanged.
     */
    ArrayList<SubjectListFragment> subjects;

    public SubjectViewPagerAdapter(FragmentManager fragmentManager,
            ArrayList<SubjectListFragment> subjects) {
        super(fragmentManager);
        this.subjects = subjects;
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public Fragment getItem(int pageIndex) {
        return subjects.get(pageIndex);
    }
}
