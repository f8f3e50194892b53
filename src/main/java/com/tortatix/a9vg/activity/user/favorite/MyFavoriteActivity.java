/*
 * Hosts the favorites screen: it binds its annotated views, sets the title bar text and click
 * handlers, puts a MyFavoriteFragment in the content container and applies the day or night
 * colors. The tab fragments write currentTab (0 for subjects, 1 for forums) through setCurrentTab.
 * The bar's back and clear listeners are built around this activity. Bus events rerun the theming
 * on MODE_CHANGE and close the screen on JUMP_CATEGORY.
 */
package com.tortatix.a9vg.activity.user.favorite;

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
public class MyFavoriteActivity extends BaseActivity {

    @ViewInject(value = R.id.go_back_btn)
    private TextView backButton;
    @ViewInject(value = R.id.top_right_menu)
    private TextView rightMenuText;
    @ViewInject(value = R.id.top_title)
    private TextView titleText;
    @ViewInject(value = R.id.title_bar_layout)
    private RelativeLayout titleBarLayout;
    @ViewInject(value = R.id.main_layout)
    private LinearLayout mainLayout;
    @ViewInject(value = R.id.divider_line)
    private ImageView dividerLine;

    // 0 = subject tab, 1 = forum tab
    public int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onDataChanged and onModeChanged dereference the annotated view fields, so they are
        // called only after this injection step.
        ViewInjector.inject(this, this);
        onDataChanged();
        showFavoriteFragment();
        onModeChanged();
    }

    @Override
    public void onDataChanged() {
        // This is an override and can run again later; each call replaces the title text and both
        // click listeners rather than adding new ones.
        titleText.setText(getString(R.string.user_center_favorites));
        backButton.setOnClickListener(new FavoriteBackClickListener(this));

        rightMenuText.setText(getString(R.string.clear));
        rightMenuText.setOnClickListener(new FavoriteClearClickListener(this));
    }

    private void showFavoriteFragment() {
        // replace swaps out whatever fragment already sits in R.id.content, so the container holds
        // a single favorites fragment.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content,
                        Fragment.instantiate(this,
                                MyFavoriteFragment.class.getName()))
                .commit();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    @Override
    public void onModeChanged() {
        // Night mode uses the footer-bar and night background colors plus the night divider; day
        // mode paints both the title bar and the main layout with main_color.
        if (ThemeManager.getInstance(this).isNightMode()) {
            titleBarLayout.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.night_main_bg));
            dividerLine.setBackgroundResource(R.drawable.divider_h_night);
        } else {
            titleBarLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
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
            case JUMP_CATEGORY:
                finish();
                break;
            default:
                break;
        }
    }
}
