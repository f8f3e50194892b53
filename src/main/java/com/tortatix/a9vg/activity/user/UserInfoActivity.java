/*
 * Personal-information screen: the common fragment container hosts a UserInfoFragment beneath a
 * title bar, and this activity sets the bar's text, back handler and day or night colors. A
 * MODE_CHANGE event on the main thread reapplies those colors.
 */
package com.tortatix.a9vg.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;

@ViewInject(value=R.layout.common_fragment_activity)
public class UserInfoActivity extends BaseActivity {

    private static final String TAG = "UserInfoActivity";

    @ViewInject(value = R.id.go_back_btn)
    private TextView backButton;

    @ViewInject(value = R.id.top_title)
    private TextView titleView;

    @ViewInject(value = R.id.title_bar_layout)
    private RelativeLayout titleBarLayout;
    @ViewInject(value = R.id.main_layout)

    private LinearLayout mainLayout;
    @ViewInject(value = R.id.divider_line)
    private ImageView dividerLineView;

    /**
     * ViewInjector.inject must come first, because onDataChanged and onModeChanged write to the
     * injected title, back button, layouts and divider; the fragment is added between them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewInjector.inject(this, this);
        onDataChanged();
        addUserInfoFragment();
        onModeChanged();
    }

    /**
     * Uses replace, so any fragment already in the content area is swapped out rather than
     * stacked; the commit is scheduled, not run at once.
     */
    private void addUserInfoFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, Fragment.instantiate(this,
                        UserInfoFragment.class.getName())).commit();
    }


    /**
     * Sets the fixed title text and the back handler; it needs no data, so calling it again only
     * resets the same values.
     */
    @Override
    public void onDataChanged() {
        titleView.setText(getString(R.string.personal_information));
        backButton.setOnClickListener(new UserInfoBackClickListener(this));
    }



    /**
     * Reads the mode from ThemeManager on every call, so repeated calls follow the current
     * setting; the title bar, main layout and divider are the only views themed here.
     */
    @Override
    public void onModeChanged() {
        if (ThemeManager.getInstance(this).isNightMode()) {
            titleBarLayout.setBackgroundColor(getResources().getColor(
                    R.color.night_footer_bar_color));
            mainLayout.setBackgroundColor(getResources().getColor(
                    R.color.night_main_bg));
            dividerLineView.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.divider_h_night));
        } else {
            titleBarLayout.setBackgroundColor(getResources().getColor(
                    R.color.main_color));
            mainLayout.setBackgroundColor(getResources().getColor(
                    R.color.main_color));
            dividerLineView.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.divider_h));
        }
    }

    /**
     * Only MODE_CHANGE is handled; every other event type is ignored.
     */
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
