/*
 * Shows the user's own published posts in a single screen. onCreate binds the views from the
 * shared fragment-activity layout and sets the title and back action. It then puts a
 * MyPublishFragment into the content container and colors the screen for day or night mode.
 * Injection has to run first, because every later step reads the injected fields. Events on the
 * main thread repaint the screen on a mode change, or close it on a category jump or a cancelled
 * login.
 */
package com.tortatix.a9vg.activity.user.publish;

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

@ViewInject(value = R.layout.common_fragment_activity)
public class MyPublishActivity extends BaseActivity {

    @ViewInject(value = R.id.go_back_btn)
    private TextView backButton;
    @ViewInject(value = R.id.top_title)
    private TextView titleView;
    @ViewInject(value = R.id.title_bar_layout)
    private RelativeLayout titleBar;
    @ViewInject(value = R.id.main_layout)
    private LinearLayout mainLayout;
    @ViewInject(value = R.id.divider_line)
    private ImageView dividerLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated view fields; until this runs they are null, so the calls below would
        // fail.
        ViewInjector.inject(this, this);
        onDataChanged();
        addPublishFragment();
        onModeChanged();
    }

    @Override
    public void onDataChanged() {
        titleView.setText(getString(R.string.user_center_my_thread));
        backButton.setOnClickListener(new GoBackClickListener(this));
    }

    private void addPublishFragment() {
        // replace rather than add, so R.id.content holds at most one fragment even if this runs
        // again.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, Fragment.instantiate(this, MyPublishFragment.class.getName())).commit();
    }

    @Override
    public void onModeChanged() {
        // Night mode gives the title bar and the main layout different colors. Day mode paints
        // both with main_color.
        if (ThemeManager.getInstance(this).isNightMode()) {
            titleBar.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.night_main_bg));
            dividerLine.setBackgroundResource(R.drawable.divider_h_night);
        } else {
            titleBar.setBackgroundColor(getResources().getColor(R.color.main_color));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
            dividerLine.setBackgroundResource(R.drawable.divider_h);
        }
    }

    @Override
    public void onEventMainThread(ActionEvent event) {
        switch (event.getType()) {
            case MODE_CHANGE:
                onModeChanged();
                break;
            // Both event types close the screen. The fall into default only breaks.
            case JUMP_CATEGORY:
            case LOGIN_CANCEL:
                finish();
            default:
                break;
        }
    }
}
