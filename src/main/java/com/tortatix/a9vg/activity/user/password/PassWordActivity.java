/*
 * Hosts one of two password fragments, chosen by an int type passed in the launching intent,
 * inside a shared title bar and a SwipeRefreshLayout that serves only as a loading spinner.
 * createIntent packs the phone and type. onCreate binds the annotated views, reads both extras,
 * sets the title and back button, swaps in the fragment, applies the day or night theme and
 * disables pull-to-refresh. Phone and password are held here and exposed through getters and
 * setters, and setLoading toggles the spinner. A MODE_CHANGE event re-runs the theme step.
 */
package com.tortatix.a9vg.activity.user.password;

import android.content.Context;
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
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;
import com.tortatix.a9vg.event.ActionEvent;

/**
 * The class annotation names the layout, and each field annotation names the view id that
 * ViewInjector.inject binds in onCreate.
 */
@ViewInject(value = R.layout.activity_password)
public class PassWordActivity extends BaseActivity {
    /**
     * Values of the "type" extra: 0 shows the edit fragment and 1 the recover fragment; any other
     * value leaves the fragment area empty.
     */
    public static final int TYPE_EDIT = 0;
    public static final int TYPE_BACK_PASSWORD = 1;
    private static final String TAG = "UserInfoActivity";

    @ViewInject(value = R.id.login_main_layout)
    private LinearLayout mainLayout;
    @ViewInject(value = R.id.title_bar_layout)
    private RelativeLayout titleBarLayout;
    @ViewInject(value = R.id.divider_line)
    private ImageView dividerLine;
    @ViewInject(value = R.id.swipe_refresh)
    protected SwipeRefreshLayout swipeRefresh;

    @ViewInject(value = R.id.go_back_btn)
    private TextView goBackButton;
    @ViewInject(value = R.id.top_title)
    private TextView titleText;

    private String phone;
    private String password;
    private EditPassWordFragment editFragment;
    private BackPassWordFragment backFragment;
    private int type = TYPE_EDIT;

    /**
     * The keys "type" and "phone" must match the getIntExtra and getStringExtra calls in onCreate.
     */
    public static Intent createIntent(Context context, String phone, int type){
        Intent intent = new Intent(context, PassWordActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("phone", phone);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onDataChanged and the later steps, because they dereference the injected
        // views.
        ViewInjector.inject(this, this);
        Intent intent = this.getIntent();
        phone = intent.getStringExtra("phone");
        // A missing extra falls back to TYPE_EDIT.
        type = intent.getIntExtra("type", TYPE_EDIT);
        // Sets the generic title first, and showFragmentByType then overwrites it with the
        // type-specific title; swapping these two calls would leave the generic title showing.
        onDataChanged();
        showFragmentByType();
        onModeChanged();
        // Disabled so the user cannot pull to refresh; setLoading enables it only while a request
        // runs.
        swipeRefresh.setEnabled(false);
    }

    private void showFragmentByType(){
        if(type == TYPE_EDIT){
            showEditPassword();
        }else if(type == TYPE_BACK_PASSWORD){
            showBackPassword();
        }
    }

    @Override
    public void onDataChanged() {
        titleText.setText(getString(R.string.personal_information));
        goBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swipeRefresh.setColorScheme(R.color.loading_color_1, R.color.loading_color_2, R.color.loading_color_3, R.color.loading_color_4);
    }

    /**
     * Passing true enables the layout and starts the spinner; passing false stops it and blocks
     * the pull gesture again.
     */
    public void setLoading(boolean isLoading){
        swipeRefresh.setEnabled(isLoading);
        swipeRefresh.setRefreshing(isLoading);
    }

    public String getPassword(){
        return password;
    }

    public void setPassword(String password){
        this.password = password;
    }

    public int getType(){
        return type;
    }

    public String getPhone(){
        return phone;
    }

    public void setPhone(String phone){
        this.phone = phone;
    }

    public void close(){
        finish();
    }

    /**
     * For TYPE_EDIT the title and cancel label are edit-specific, and for TYPE_BACK_PASSWORD they
     * match showBackPassword. The fragment is created on the first call and reused afterwards.
     */
    public void showEditPassword(){
        if(type == TYPE_EDIT) {
            titleText.setText(getString(R.string.password_edit));
            goBackButton.setText(getString(R.string.activity_post_cancel));
        }else if(type == TYPE_BACK_PASSWORD){
            titleText.setText(getString(R.string.back_password_title));
            goBackButton.setText(getString(R.string.cancel));
        }
        if (editFragment == null) {
            editFragment = EditPassWordFragment.newInstance();
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // A fragment that is already attached is only made visible; otherwise it replaces whatever
        // occupies fragment_layout.
        if(editFragment.isAdded())
            fragmentTransaction.show(editFragment);
        else
            fragmentTransaction.replace(R.id.fragment_layout, editFragment);
        fragmentTransaction.commit();
    }

    /**
     * Sets the recover title regardless of type, then shows the lazily created fragment the same
     * way showEditPassword does.
     */
    public void showBackPassword(){
        titleText.setText(getString(R.string.back_password_title));
        goBackButton.setText(getString(R.string.cancel));
        if (backFragment == null) {
            backFragment = BackPassWordFragment.newInstance();
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        if(backFragment.isAdded())
            fragmentTransaction.show(backFragment);
        else
            fragmentTransaction.replace(R.id.fragment_layout, backFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onModeChanged() {
        // Night mode swaps the title bar, page background and divider to night resources, while
        // day mode uses main_color for both the bar and the page.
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
        // Only MODE_CHANGE is handled, and every other event type is ignored.
        switch(event.getType()){
            case MODE_CHANGE:
                onModeChanged();
                break;
            default:
                break;
        }
    }
}
