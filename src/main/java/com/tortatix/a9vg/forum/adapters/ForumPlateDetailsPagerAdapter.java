/*
 * Supplies one ForumPlateDetailsFragment page per tab for a single plate, with tab titles taken
 * from titleList when ListUtils reports it non-empty and otherwise from the titles array. getCount
 * and getPageTitle make the same choice, so the page count and the titles always come from the
 * same source. The setters do not notify the pager, so changing titles after the adapter is
 * attached needs a separate notifyDataSetChanged.
 */
package com.tortatix.a9vg.forum.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.forum.fragments.ForumPlateDetailsFragment;

import java.util.ArrayList;
import java.util.List;

public class ForumPlateDetailsPagerAdapter extends FragmentPagerAdapter {
    private String plateId;
    private String[] titles = {};
    private List<String> titleList = new ArrayList<>();

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setTitleList(List<String> titleList) {
        this.titleList = titleList;
    }

    public ForumPlateDetailsPagerAdapter(FragmentManager fm, String plateId) {
        super(fm);
        this.plateId = plateId;
    }

    @Override
    public CharSequence getPageTitle(int position){
        if(ListUtils.isEmpty(titleList)){
            // Uses the array as a fallback; position must be below titles.length.
            return titles[position];
        }else {
            return titleList.get(position);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Each page fragment gets its index and the plate id as arguments, so pages differ only by
        // position. FragmentPagerAdapter calls this only for pages the FragmentManager does not
        // already hold.
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("Id", plateId);
        return ForumPlateDetailsFragment.newInstance(bundle);
    }

    @Override
    public int getCount() {
        if(ListUtils.isEmpty(titleList)){
            return titles.length;
        }else {
            return titleList.size();
        }
    }
}
