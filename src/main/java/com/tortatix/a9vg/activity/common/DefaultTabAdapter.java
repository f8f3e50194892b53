/*
 * Pager adapter that turns each DefaultTabData into a page fragment, instantiated by class name
 * with the tab passed under "data".
 */
package com.tortatix.a9vg.activity.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class DefaultTabAdapter extends FragmentPagerAdapter {


    private Context context;
    private List<DefaultTabData> tabs;

    public DefaultTabAdapter(FragmentManager fm,Context context,List<DefaultTabData> tabs) {
        super(fm);
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",tabs.get(position));
        // FragmentPagerAdapter calls this only when the page's fragment isn't already in the
        // manager.
        return Fragment.instantiate(context,tabs.get(position).className,bundle);
    }

    @Override
    public int getCount() {
        // The list is held by reference, so changes to the caller's list show after
        // notifyDataSetChanged.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }
}
