// Stand-in for the SwipeBackLayout library (repackaged under view.swipebacklayout): a drag from the left edge closes the screen, through SlideBackHelper.
package com.tortatix.a9vg.view.swipebacklayout.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.qincis.slideback.SlideBackHelper;

public class SwipeBackActivity extends FragmentActivity {
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SlideBackHelper.getInstance().bind(this);
    }
}
