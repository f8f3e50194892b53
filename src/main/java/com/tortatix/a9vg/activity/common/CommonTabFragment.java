/*
 * Base fragment for a tabbed pager: subclasses supply the PagerAdapter and fill the tabs. This
 * class binds the pager to the tab indicator, colors the indicator for day or night mode and
 * switches between content and an error panel. Setup in onActivityCreated runs in a fixed order:
 * bind the pager, configure the indicator and swipe view, let initTabs fill the data, apply
 * colors, then tell the pager and indicator their data changed.
 */
package com.tortatix.a9vg.activity.common;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.view.CustomViewPager;
import com.tortatix.a9vg.widget.viewpagerindicator.TabPageIndicator;

/**
 * <pre>
 *      ViewPager类型的列表
 * </p>
 * </pre>
 */
public abstract class CommonTabFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        SwipeRefreshLayout.OnRefreshListener {

    @ViewInject(id = R.id.viewFlipper)
    protected ViewFlipper viewFlipper;

    @ViewInject(id = R.id.swipe_refresh)
    protected SwipeRefreshLayout swipeRefresh;

    @ViewInject(id = R.id.tv_error_detail)
    protected TextView errorDetail;

    @ViewInject(id = R.id.view_pager)
    protected CustomViewPager viewPager;

    protected PagerAdapter pagerAdapter;

    @ViewInject(id =R.id.indicator)
    protected TabPageIndicator tabIndicator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_tab_host, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection needs the layout returned by onCreateView, so the @ViewInject fields are
        // usable only from here on.
        ViewInjector.inject(this, getView(), true);
        pagerAdapter = createPagerAdapter();

        if (pagerAdapter == null) {
            showError();
        } else {
            // The pager is bound before setupTabs so the indicator calls act on an indicator that
            // already has its pager; notifyAdaptersChanged comes last so tabs added in initTabs
            // become visible.
            bindViewPager();
            setupTabs();
            initTabs();
            onModeChanged();
            notifyAdaptersChanged();
        }
    }

    protected void setupTabs() {
        swipeRefresh.setColorScheme(R.color.loading_color_1, R.color.loading_color_2, R.color.loading_color_3,
                R.color.loading_color_4);
        // The swipe gesture starts disabled; page-change callbacks reach this fragment through the
        // indicator rather than from the pager directly.
        swipeRefresh.setEnabled(false);
        tabIndicator.setOnPageChangeListener(this);
        tabIndicator.setCurrentItem(0);
        swipeRefresh.setOnRefreshListener(this);
    }

    protected abstract void initTabs();

    protected abstract PagerAdapter createPagerAdapter();


    protected void bindViewPager() {
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
    }

    protected void showError() {
        // Child 1 is the error panel, child 0 the pager content.
        viewFlipper.setDisplayedChild(1);
    }

    protected void showContent() {
        viewFlipper.setDisplayedChild(0);
    }



    @Override
    protected void updateViewForSuccess(Parsing parsingType, Object dataSet, String key) {
        super.updateViewForSuccess(parsingType, dataSet, key);
        notifyAdaptersChanged();
        showContent();
    }

    protected void notifyAdaptersChanged() {
        pagerAdapter.notifyDataSetChanged();
        tabIndicator.notifyDataSetChanged();
    }

    @Override
    public void onModeChanged() {
        // Uses the night footer color when ThemeManager reports night mode, otherwise the main
        // color.
        if (ThemeManager.getInstance(getActivity()).isNightMode()) {
            tabIndicator.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
        } else {
            tabIndicator.setBackgroundColor(getResources().getColor(R.color.main_color));
        }
    }

    @Override
    public void onEventMainThread(ActionEvent event) {
        switch (event.getType()) {
            case MODE_CHANGE:
                onModeChanged();
                break;
        }
    }

    /**
     * Background task whose work step returns null; onPostExecute, on the main thread, sets
     * pagerAdapter on viewPager again.
     */
    private class AdapterLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return loadInBackground(params);
        }

        protected Void loadInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            applyAdapter(aVoid);
        }

        protected void applyAdapter(Void aVoid) {
            viewPager.setAdapter(pagerAdapter);
        }
    }
}
