/*
 * Activity that shows the common fragment container through view injection, then calls its
 * onDataChanged and initData hooks in that order.
 */
package com.tortatix.a9vg.activity.user;

import android.os.Bundle;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;

@ViewInject(value=R.layout.common_fragment_activity)
public class ReceiveReplyActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewInjector.inject(this, this);
        onDataChanged();
        initData();
    }

    private void initData() {

    }

    @Override
    public void onDataChanged() {

    }

}
