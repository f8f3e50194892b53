/*
 * Binds a NewsBannerHolder to its row and forwards banner events into it. The ViewPager found by
 * id gets a page-change listener that calls the holder's onPageSelected and a touch listener that
 * calls its onTouch, and the ProgressBar is stored for the holder to update. unbind must remove
 * both listeners, so the pager and the page listener are kept in fields of their own. Once the
 * target is cleared, these fields are the only way left to reach them.
 */
package com.tortatix.a9vg.news.adapters;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class NewsListAdapter$NewsBannerHolder_ViewBinding implements Unbinder
{
    private NewsListAdapter.NewsBannerHolder target;

    /**
     * Kept because unbind nulls the holder's pager field before it removes the listeners.
     */
    private View targetView;

    private ViewPager.OnPageChangeListener pageChangeListener;

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public NewsListAdapter$NewsBannerHolder_ViewBinding(final NewsListAdapter.NewsBannerHolder target, View source)
    {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.vp_item_news_fragment_banner, "field 'vpItemNewsFragmentBanner', method 'onPageSelected', and method 'onTouch'");
        // The view is found once as a plain View and then cast, so one reference serves the field
        // and both listener registrations.
        target.vpItemNewsFragmentBanner = Utils.castView(view, R.id.vp_item_news_fragment_banner, "field 'vpItemNewsFragmentBanner'", ViewPager.class);
        targetView = view;
        pageChangeListener = new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int arg0)
            {
                target.onPageSelected(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {

            }

            @Override
            public void onPageScrollStateChanged(int arg0)
            {

            }
        };
        ((ViewPager)view).addOnPageChangeListener(pageChangeListener);
        view.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View p0,MotionEvent p1)
            {
                // Passes on the holder's result; the holder returns false, so the pager still
                // handles the touch itself.
                return target.onTouch(p1);
            }

        });
        target.pbItemNewsFragmentBannerBottom = Utils.findRequiredViewAsType(source, R.id.pb_item_news_fragment_banner_bottom, "field 'pbItemNewsFragmentBannerBottom'", ProgressBar.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        NewsListAdapter.NewsBannerHolder target = this.target; if (target == null) throw new IllegalStateException("Bindings already cleared.");this.target = null;

        target.vpItemNewsFragmentBanner = null;
        target.pbItemNewsFragmentBannerBottom = null;

        ((ViewPager)targetView).removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = null;
        targetView.setOnTouchListener(null);

        targetView = null;


    }
}
