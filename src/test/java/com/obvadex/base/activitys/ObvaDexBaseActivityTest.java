/*
 * Runs a minimal activity and fragment built on the base classes and checks how showLayoutStatus
 * switches the children of their ViewAnimator. Because fragmentState returns true, the content is
 * wrapped in an animator whose displayed child follows the status number. Clicking the error
 * page's refresh button goes back to child 0 and calls onRefreshViewData.
 */
package com.obvadex.base.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.widget.ViewAnimator;

import com.obvadex.base.R;
import com.obvadex.base.fragments.ObvaDexBaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ObvaDexBaseActivityTest {
    public static class StateActivity extends ObvaDexBaseActivity {
        /**
         * Counts onRefreshViewData calls; the test expects exactly one after a single click on the
         * refresh button.
         */
        int refreshed;

        @Override
        public boolean fragmentState() {
            return true;
        }

        @Override
        public int getContentLayout() {
            return R.layout.obvadex_base_nodata;
        }

        @Override
        public void initData(Bundle bundle) {
            // Chooses child 1 during creation, which is the first thing the activity test checks.
            showLayoutStatus(1);
        }

        @Override
        public void onRefreshViewData() {
            refreshed++;
        }
    }

    public static class StateFragment extends ObvaDexBaseFragment {
        @Override
        public boolean fragmentState() {
            return true;
        }

        @Override
        public int getContentLayout() {
            return R.layout.obvadex_base_nodata;
        }

        @Override
        public void initData(Bundle bundle) {
            // The fragment opens on child 2; the test reads that before switching to 3.
            showLayoutStatus(2);
        }
    }

    @Test
    public void activitySwitchesItsStateLayouts() {
        StateActivity activity = Robolectric.buildActivity(StateActivity.class).setup().get();
        ViewAnimator animator = activity.findViewById(R.id.activity_base);
        assertEquals(4, animator.getChildCount());
        assertEquals(1, animator.getDisplayedChild());

        activity.showLayoutStatus(2);
        assertEquals(2, animator.getDisplayedChild());
        // Once child 2 is shown, the stub id is no longer found, because the stub has been
        // replaced by its inflated layout.
        assertNull("the no-data stub was inflated", animator.findViewById(R.id.vs_obvadex_temporary_nodata));

        activity.showLayoutStatus(3);
        assertEquals(3, animator.getDisplayedChild());
        activity.findViewById(R.id.bt_error_data_refresh).performClick();
        // The refresh click brings back child 0 and calls onRefreshViewData exactly once.
        assertEquals(0, animator.getDisplayedChild());
        assertEquals(1, activity.refreshed);
    }

    @Test
    public void fragmentSwitchesItsStateLayouts() {
        StateActivity activity = Robolectric.buildActivity(StateActivity.class).setup().get();
        StateFragment fragment = new StateFragment();
        activity.addFragment(android.R.id.content, fragment, "state");
        // The fragment's view only exists after the main looper has run the pending work from
        // addFragment.
        ShadowLooper.idleMainLooper();
        ViewAnimator animator = (ViewAnimator) fragment.getView();
        assertEquals(2, animator.getDisplayedChild());
        fragment.showLayoutStatus(3);
        // The refresh button can be found only after status 3, because the error layout is not in
        // the tree before then.
        assertNotNull(animator.findViewById(R.id.bt_error_data_refresh));
        assertEquals(3, animator.getDisplayedChild());
    }
}
