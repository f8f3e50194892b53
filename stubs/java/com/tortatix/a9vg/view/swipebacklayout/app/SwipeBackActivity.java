// Stand-in for the SwipeBackLayout library (repackaged under view.swipebacklayout): a drag from the left edge closes the screen, through SlideBackHelper.
package com.tortatix.a9vg.view.swipebacklayout.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.qincis.slideback.SlideBackHelper;

public class SwipeBackActivity extends FragmentActivity {
    private boolean swipeBackEnabled = true;

    /** Called before the screen is shown: false keeps the edge drag from closing it. */
    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnabled = enable;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (swipeBackEnabled) {
            SlideBackHelper.getInstance().bind(this);
        }
    }
}
