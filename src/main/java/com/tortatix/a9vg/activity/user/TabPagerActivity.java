/*
 * Plain FragmentActivity that inflates the common fragment container and places a
 * DefaultTabFragment in its content area.
 */
package com.tortatix.a9vg.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.DefaultTabFragment;

public class TabPagerActivity extends FragmentActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_fragment_activity);
        addTabFragment();


    }

    /**
     * Uses replace, so a container that already holds a fragment ends up with only this one;
     * commit schedules the transaction rather than running it at once.
     */
    private void addTabFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, Fragment.instantiate(this,
                        DefaultTabFragment.class.getName())).commit();
    }
}
