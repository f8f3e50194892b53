/*
 * Hosts the two-step PSN binding flow in fragment_layout: EnterPsnIdFragment comes first, then
 * AuthPsnFragment once the server returns a code. The activity holds the state that both steps
 * share, the PSN id and the verification code, and offers setLoading, fragment switching and close
 * so the fragments can drive it. The title bar has a fixed title, and its back button finishes the
 * activity. The theme is applied on each onResume and again whenever a MODE_CHANGE event arrives.
 */
package com.tortatix.a9vg.activity.user.psnbind;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.model.PerferenceConstant;

public class PsnBindActivity extends BaseActivity implements PerferenceConstant {
    private static final String TAG = "RegisterActivity";
    private TextView goBackButton;
    private LinearLayout fragmentLayout;
    private Intent intent;
    private TextView titleText;
    private SwipeRefreshLayout swipeRefresh;
    private EnterPsnIdFragment enterPsnIdFragment;
    private AuthPsnFragment authFragment;
    private LinearLayout mainLayout;
    private ImageView dividerLine;
    private RelativeLayout titleBarLayout;
    /**
     * Null until EnterPsnIdFragment stores a code from the server. While it is null,
     * AuthPsnFragment shows fallback text.
     */
    private String code = null;
    /**
     * Set by EnterPsnIdFragment on success and sent by AuthPsnFragment in its authentication
     * request.
     */
    private String psnId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psn_bind_activity);
        intent = getIntent();
        initViews();
        // Pull-to-refresh stays off, because the layout serves only as a spinner through
        // setLoading.
        swipeRefresh.setEnabled(false);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (enterPsnIdFragment == null) {
            enterPsnIdFragment = EnterPsnIdFragment.newInstance();
        }
        // After recreation the fragment manager restores the fragments it held, so adding the
        // first step only on a fresh start avoids a second copy of it. The instance is still
        // created in both cases.
        if (savedInstanceState == null) {
            fragmentTransaction.add(R.id.fragment_layout, enterPsnIdFragment);
        }
        fragmentTransaction.commit();
    }

    private void initViews() {
        mainLayout = (LinearLayout) findViewById(R.id.login_main_layout);
        dividerLine = (ImageView) findViewById(R.id.divider_line);
        titleBarLayout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        titleText = (TextView) findViewById(R.id.top_title);
        titleText.setText(getString(R.string.psn_bind_title));
        goBackButton = (TextView) findViewById(R.id.go_back_btn);
        goBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fragmentLayout = (LinearLayout) findViewById(R.id.fragment_layout);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorScheme(R.color.loading_color_1, R.color.loading_color_2, R.color.loading_color_3, R.color.loading_color_4);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running on each resume picks up a theme change made while this screen was in the
        // background.
        onModeChanged();
    }

    /**
     * Called by both fragments around their requests: true shows the spinner, and false hides it
     * and disables the pull gesture again.
     */
    public void setLoading(boolean isLoading) {
        swipeRefresh.setEnabled(isLoading);
        swipeRefresh.setRefreshing(isLoading);
    }

    public void showEnterPsnIdFragment() {
        if (enterPsnIdFragment == null) {
            enterPsnIdFragment = EnterPsnIdFragment.newInstance();
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // A fragment that is already attached is only made visible; otherwise replace removes
        // whichever step occupies fragment_layout and inserts this one.
        if (enterPsnIdFragment.isAdded())
            fragmentTransaction.show(enterPsnIdFragment);
        else
            fragmentTransaction.replace(R.id.fragment_layout, enterPsnIdFragment);
        fragmentTransaction.commit();
    }

    /**
     * Creates the auth fragment on the first switch and reuses it afterwards, using the same
     * show-or-replace rule as the first step.
     */
    public void showAuthFragment() {
        if (authFragment == null) {
            authFragment = AuthPsnFragment.newInstance();
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (authFragment.isAdded())
            fragmentTransaction.show(authFragment);
        else
            fragmentTransaction.replace(R.id.fragment_layout, authFragment);
        fragmentTransaction.commit();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public String getPsnId() {
        return psnId;
    }

    public void setPsnId(String psnId) {
        this.psnId = psnId;
    }

    /**
     * Lets AuthPsnFragment end the flow after a successful authentication.
     */
    public void close() {
        finish();
    }

    @Override
    public void onModeChanged() {
        // Night mode uses the night bar color, page background and divider. Day mode uses
        // main_color for both the bar and the page.
        if (ThemeManager.getInstance(this).isNightMode()) {
            titleBarLayout.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.night_main_bg));
            dividerLine.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h_night));
        } else {
            titleBarLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
            dividerLine.setBackgroundDrawable(getResources().getDrawable(R.drawable.divider_h));
        }
    }

    @Override
    public void onEventMainThread(ActionEvent event) {
        switch (event.getType()) {
            case MODE_CHANGE:
                onModeChanged();
                break;
            default:
                break;
        }
    }
}
