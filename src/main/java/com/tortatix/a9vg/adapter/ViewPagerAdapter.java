/*
 * Builds a new fragment of one given class for each page. Each fragment gets a copy of the shared
 * arguments plus its own index under "page". The page count is set from outside through setCount.
 * Arguments added later reach only fragments created after that point, because getItem copies the
 * bundle each time.
 */
package com.tortatix.a9vg.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.androidplus.util.LogUtils;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "ViewPagerAdapter";
    /**
     * One page until setCount changes it.
     */
    private int pageCount = 1;
    private Bundle args = new Bundle();

    private final Context context;
    private Class<?> fragmentClass;

    public ViewPagerAdapter(Context context, FragmentManager fragmentManager,
            Class<?> fragmentClass) {
        super(fragmentManager);
        this.context = context;
        this.fragmentClass = fragmentClass;
    }

    @Override
    public Fragment getItem(int pageIndex) {
        // Copies the shared bundle so that the per-page "page" key never ends up in it.
        Bundle args = new Bundle(this.args);
        args.putInt("page", pageIndex);

        LogUtils.e(TAG, "article page:" + " " + pageIndex);

        return Fragment.instantiate(this.context, fragmentClass.getName(),
                args);
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    public void setCount(int count) {
        this.pageCount = count;

        // Tells the pager to read the new count again.
        notifyDataSetChanged();
    }

    public void putIntArg(String key, int value) {
        args.putInt(key, value);
    }

    public void putStringArg(String key, String value) {
        args.putString(key, value);
    }

}
