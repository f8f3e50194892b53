/*
 * Tab screen with four generated tabs: initTabs fills placeholder tabs that each show
 * DefaultListFragment. createPagerAdapter hands the same tabs list to a DefaultTabAdapter built on
 * the child fragment manager, so the pages are nested fragments. Page and refresh callbacks do
 * nothing.
 */
package com.tortatix.a9vg.activity.common;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;

import com.tortatix.a9vg.server.net.Parsing;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 *      默认tab
 * </p>
 * </pre>
 */
public class DefaultTabFragment extends CommonTabFragment {

    protected int tabCount;

    protected List<DefaultTabData> tabs = new ArrayList<>();
    @Override
    protected void initTabs() {

        // tabCount is not reset here, so titles keep counting: the first call numbers tabs 1 to 4,
        // a second call 5 to 8.
        tabs.clear();
        tabs.add(createDefaultTab());
        tabs.add(createDefaultTab());
        tabs.add(createDefaultTab());
        tabs.add(createDefaultTab());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears Fragment's private child manager field after detach, so
            // getChildFragmentManager has to create a fresh one on the next attach; a missing or
            // inaccessible field becomes a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected PagerAdapter createPagerAdapter() {
        // tabs is still empty here; initTabs fills it afterwards, and notifyAdaptersChanged makes
        // the pager see the four tabs.
        return new DefaultTabAdapter(getChildFragmentManager(),getActivity(),tabs);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public DefaultTabData createDefaultTab() {
        tabCount++;
        return createTab("第"+tabCount+"项",
                DefaultListFragment.class.getName(),
                Parsing.LOGIN, new HashMap<String, String>());
    }

    public DefaultTabData createTab(String title, String className, Parsing parsingType, HashMap<String, String> params){
        DefaultTabData tabData = new DefaultTabData();
        tabData.title = title;
        tabData.className =className;
        tabData.parsingType = parsingType;
        tabData.params = params;
        return tabData;
    }

    @Override
    public void onRefresh() {

    }
}
