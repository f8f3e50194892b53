/*
 * Builds its tabs once per setViewPager call and keeps them in step through a page-change
 * listener: a tap moves the pager, the pager's onPageSelected restyles the row, and currentTab
 * records the last position styled. Titles are read only at that call, so adapter changes need
 * another setViewPager.
 */
package com.obvadex.base.views.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of tabs, one per page of a ViewPager, titled with the adapter's page titles.
 * A tap selects the page; the selected tab is drawn bold and dark.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    /**
     * Holds only TextViews; select casts each child, so any other child type would throw.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    /**
     * Kept so a later setViewPager can detach it from the previous pager, which would otherwise
     * keep restyling these tabs.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int currentTab;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        // Wrap-content width lets the row grow wider than this view, which is what makes it
        // scroll.
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null && pageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        tabsContainer.removeAllViews();
        // A pager without an adapter gets no tabs, and the loop then never touches the adapter.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // Each tab gets 12 dp of side padding, for example 36 px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Adding a listener does not report the current page, so that page is styled here
        // directly.
        select(viewPager.getCurrentItem());
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private void select(int position) {
        // An out-of-range position is still stored, but it leaves every tab gray.
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? Color.BLACK : Color.GRAY);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
