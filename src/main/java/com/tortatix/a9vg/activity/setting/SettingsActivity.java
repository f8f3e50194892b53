/*
 * A settings screen that loads stored preferences from the shared ThemeManager into switches and
 * check-icon rows, writes user changes back, and recolors itself between a day and a night
 * palette. onCreate injects the annotated views, creates an UpgradeChecker, fetches the settings
 * object, then wires each control after setting its initial state. It also shows the current cache
 * size and applies the palette. onResume shows or hides the new-version badge each time the screen
 * returns, and a MODE_CHANGE event from the event bus repaints the screen.
 */
package com.tortatix.a9vg.activity.setting;

import android.content.Context;
import android.os.Bundle;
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
import com.tortatix.a9vg.util.CacheSizeUtils;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.server.upgrade.UpgradeChecker;
import com.tortatix.a9vg.view.CustomDialog;
import com.tortatix.a9vg.view.SwitchButton;

import de.greenrobot.event.EventBus;

/**
 * The layout id and every view id below are declared through ViewInject annotations; no code here
 * assigns these fields, so they stay null until onCreate calls ViewInjector.inject, and any method
 * that touches a view must run after that call.
 */
@ViewInject(id = R.layout.settings_layout)
public class SettingsActivity extends BaseActivity {
    /**
     * Holds the activity itself, assigned in onCreate and used only to fetch the ThemeManager
     * instance.
     */
    Context context;
    /**
     * The ThemeManager instance every control here reads from and writes to; it stores image
     * modes, flow saving, push flags, night mode and scale size, not only theme state.
     */
    ThemeManager appSettings;
    @ViewInject(id = R.id.go_back_btn)
    private TextView goBackButton;
    @ViewInject(id = R.id.top_title)
    private TextView topTitle;
    @ViewInject(id = R.id.title_bar_layout)
    private RelativeLayout titleBarLayout;
    @ViewInject(id = R.id.main_layout)
    private View mainLayout;
    @ViewInject(id = R.id.layout_picture)
    private LinearLayout pictureLayout;
    @ViewInject(id = R.id.original_layout)
    private RelativeLayout originalLayout;
    @ViewInject(id = R.id.small_image_layout)
    private RelativeLayout smallImageLayout;
    @ViewInject(id = R.id.no_image_layout)
    private RelativeLayout noImageLayout;
    @ViewInject(id = R.id.original_icon)
    private ImageView originalIcon;
    @ViewInject(id = R.id.small_image_icon)
    private ImageView smallImageIcon;
    @ViewInject(id = R.id.no_image_icon)
    private ImageView noImageIcon;
    @ViewInject(id = R.id.no_wifi_small_image_layout)
    private RelativeLayout noWifiSmallImageLayout;
    @ViewInject(id = R.id.no_wifi_small_image_icon)
    private ImageView noWifiSmallImageIcon;
    @ViewInject(id = R.id.no_wifi_no_image)
    private RelativeLayout noWifiNoImageLayout;
    @ViewInject(id = R.id.no_wifi_no_image_icon)
    private ImageView noWifiNoImageIcon;
    @ViewInject(id = R.id.divider_line)
    private ImageView dividerLine;

    /**
     * The switch fields have package access, unlike most views above. Their checked state is
     * copied from appSettings via setCheck in initListeners before their click listeners are
     * attached.
     */
    @ViewInject(id = R.id.save_flow_switch)
    SwitchButton saveFlowSwitch;
    @ViewInject(id = R.id.in_wifi_auto_offline_switch)
    SwitchButton autoOfflineSwitch;
    @ViewInject(id = R.id.recommend_push_switch)
    SwitchButton recommendPushSwitch;
    @ViewInject(id = R.id.replace_msg_push_switch)
    SwitchButton replaceMsgPushSwitch;
    @ViewInject(id = R.id.night_mode_switch)
    SwitchButton nightModeSwitch;
    @ViewInject(id = R.id.scale_size_switch)
    SwitchButton scaleSizeSwitch;
    @ViewInject(id = R.id.clear_buffer_tv)
    private TextView clearBufferText;
    @ViewInject(id = R.id.feed_back_tv)
    private RelativeLayout feedBackLayout;
    @ViewInject(id = R.id.about)
    private RelativeLayout aboutLayout;
    @ViewInject(id = R.id.new_version_icon)
    private TextView newVersionIcon;
    @ViewInject(id = R.id.flow_layout)
    private LinearLayout flowLayout;
    @ViewInject(id = R.id.in_wifi_auto_offline_layout)
    private RelativeLayout autoOfflineLayout;
    @ViewInject(id = R.id.night_mode_size_layout)
    private LinearLayout nightModeSizeLayout;
    @ViewInject(id = R.id.pic_title)
    private TextView picTitle;
    @ViewInject(id = R.id.flow_title)
    private TextView flowTitle;
    @ViewInject(id = R.id.auto_offline_title)
    private TextView autoOfflineTitle;
    @ViewInject(id = R.id.recommend_push_title)
    private TextView recommendPushTitle;
    @ViewInject(id = R.id.replace_msg_tx)
    private TextView replaceMsgText;
    @ViewInject(id = R.id.night_mode_title)
    private TextView nightModeTitle;
    @ViewInject(id = R.id.scale_size_title)
    private TextView scaleSizeTitle;
    @ViewInject(id = R.id.about_title)
    private TextView aboutTitle;
    @ViewInject(id = R.id.feed_back_title)
    private TextView feedBackTitle;
    @ViewInject(id = R.id.divider)
    private ImageView divider;
    @ViewInject(id = R.id.divider1)
    private ImageView divider1;
    @ViewInject(id = R.id.divider2)
    private ImageView divider2;
    @ViewInject(id = R.id.divider3)
    private ImageView divider3;
    @ViewInject(id = R.id.divider4)
    private ImageView divider4;
    @ViewInject(id = R.id.divider5)
    private ImageView divider5;
    @ViewInject(id = R.id.divider6)
    private ImageView divider6;
    @ViewInject(id = R.id.divider7)
    private ImageView divider7;
    @ViewInject(id = R.id.recommend_repeat_push_layout)
    private LinearLayout recommendRepeatPushLayout;
    @ViewInject(id = R.id.avatar_set)
    private TextView avatarSetText;
    @ViewInject(id = R.id.avatar_set_layout)
    private RelativeLayout avatarSetLayout;
    @ViewInject(id = R.id.avatar_set_switch)
    SwitchButton avatarSetSwitch;
    /**
     * Built in onCreate with a null second argument; this class only asks it hasNewVersion in
     * onResume.
     */
    private UpgradeChecker upgradeChecker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Injection has to come first because initListeners, updateCacheSize and onModeChanged all
        // dereference injected view fields.
        ViewInjector.inject(this, this);
        upgradeChecker = new UpgradeChecker(this, null);
        // Must be assigned before initListeners, which reads every initial value from it.
        appSettings = ThemeManager.getInstance(context);
        initListeners();
        updateCacheSize();
        // Applies the palette once at startup; later night-mode switches reach this screen through
        // onEventMainThread.
        onModeChanged();
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground, so the badge follows whatever the checker
        // reports at that moment; the null check only matters if onResume could run without
        // onCreate having set the field.
        if (upgradeChecker != null && upgradeChecker.hasNewVersion()) {
            newVersionIcon.setVisibility(View.VISIBLE);
        } else {
            newVersionIcon.setVisibility(View.GONE);
        }
        super.onResume();
    }

    /**
     * Besides attaching listeners, this loads the initial state: each control is set from
     * appSettings before its listener is attached. Note that setSaveFlowEnabled,
     * setNoWifiImageMode and setImageMode also write the value straight back to appSettings, so
     * opening the screen re-saves those three values unchanged.
     */
    private void initListeners() {
        goBackButton.setOnClickListener(new GoBackListener(this));
        topTitle.setText(getString(R.string.setting_title));
        autoOfflineSwitch.setCheck(appSettings.isAutoOfflineEnabled());
        autoOfflineSwitch.setOnClickListener(new AutoOfflineSwitchListener(this));
        // Runs before the no-wifi rows get their listeners so those rows are already enabled or
        // disabled to match the stored flow-saving flag when the screen appears.
        setSaveFlowEnabled(appSettings.isSaveFlowEnabled());
        saveFlowSwitch.setCheck(appSettings.isSaveFlowEnabled());
        saveFlowSwitch.setOnClickListener(new SaveFlowSwitchListener(this));
        avatarSetSwitch.setCheck(appSettings.isAvatarSetEnabled());
        avatarSetSwitch.setOnClickListener(new AvatarSwitchListener(this));
        // Marks the stored no-wifi option, for example mode 1 shows only the small-image check
        // icon.
        setNoWifiImageMode(appSettings.getNoWifiImageMode());
        noWifiSmallImageLayout.setOnClickListener(new NoWifiSmallImageListener(this));
        noWifiNoImageLayout.setOnClickListener(new NoWifiNoImageListener(this));
        setImageMode(appSettings.getImageMode());
        originalLayout.setOnClickListener(new OriginalLayoutListener(this));
        smallImageLayout.setOnClickListener(new SmallImageLayoutListener(this));
        noImageLayout.setOnClickListener(new NoImageLayoutListener(this));
        recommendPushSwitch.setCheck(appSettings.isRecommendPushEnabled());
        recommendPushSwitch.setOnClickListener(new RecommendPushListener(this));
        replaceMsgPushSwitch.setCheck(appSettings.isReplaceMsgPushEnabled());
        replaceMsgPushSwitch.setOnClickListener(new ReplaceMsgPushListener(this));
        nightModeSwitch.setCheck(appSettings.isNightModeEnabled());
        nightModeSwitch.setOnClickListener(new NightModeListener(this));
        scaleSizeSwitch.setCheck(appSettings.isScaleSizeEnabled());
        scaleSizeSwitch.setOnClickListener(new ScaleSizeListener(this));
        clearBufferText.setOnClickListener(new ClearBufferListener(this));
        feedBackLayout.setOnClickListener(new FeedBackListener(this));
        aboutLayout.setOnClickListener(new AboutListener(this));
    }


    // 0: no image, 1: small image, 2: original image
    void setImageMode(int mode) {
        appSettings.setImageMode(mode);
        // Posted on the default EventBus on every call, including the one from initListeners when
        // the screen opens with an unchanged value.
        EventBus.getDefault().post(new ActionEvent<>(ActionType.SETTING_CHANGE));
        switch (mode) {
            case 0:
                originalIcon.setVisibility(View.GONE);
                smallImageIcon.setVisibility(View.GONE);
                noImageIcon.setVisibility(View.VISIBLE);
                break;
            case 1:
                originalIcon.setVisibility(View.GONE);
                // For mode 1 only smallImageIcon is visible; the other two cases follow the same
                // one-visible pattern.
                smallImageIcon.setVisibility(View.VISIBLE);
                noImageIcon.setVisibility(View.GONE);
                break;
            case 2:
                originalIcon.setVisibility(View.VISIBLE);
                smallImageIcon.setVisibility(View.GONE);
                noImageIcon.setVisibility(View.GONE);
                break;
        }
    }

    // 0: no image without wifi, 1: small image without wifi
    void setNoWifiImageMode(int mode) {
        // Unlike setImageMode, this stores the mode without posting any event, so listeners for
        // SETTING_CHANGE are not told about no-wifi changes.
        appSettings.setNoWifiImageMode(mode);
        // A mode other than 0 or 1 is stored but leaves both icons as they were.
        switch (mode) {
            case 0:
                noWifiSmallImageIcon.setVisibility(View.GONE);
                noWifiNoImageIcon.setVisibility(View.VISIBLE);
                break;
            case 1:
                noWifiSmallImageIcon.setVisibility(View.VISIBLE);
                noWifiNoImageIcon.setVisibility(View.GONE);
                break;
        }
    }

    // The no-wifi image options can only be chosen while flow saving is on
    void setSaveFlowEnabled(boolean isEnabled) {
        // The preference and the switch are updated together, so callers need not call setCheck
        // themselves.
        appSettings.setSaveFlowEnabled(isEnabled);
        saveFlowSwitch.setCheck(isEnabled);
        // Only the enabled flag of the two no-wifi rows changes; the stored no-wifi mode and its
        // check icons are left as they were when flow saving is turned off.
        if (isEnabled) {
            noWifiNoImageLayout.setEnabled(true);
            noWifiSmallImageLayout.setEnabled(true);
        } else {
            noWifiNoImageLayout.setEnabled(false);
            noWifiSmallImageLayout.setEnabled(false);
        }
    }

    final void showClearCacheDialog() {
        // The positive and negative buttons each get a listener bound to this activity; the dialog
        // is built anew on every call rather than kept in a field.
        CustomDialog clearCacheDialog = new CustomDialog.Builder(this).setTitle(getString(R.string.clear_cache)).setMessage(getString(R.string.sure_to_clear_cache))
                .setPositiveButton(getString(R.string.ensure), new EnsureListener(this)).setNegativeButton(getString(R.string.cancel), new CancelListener(this)).create();
        // A tap outside the dialog does not dismiss it, so the user has to press one of the two
        // buttons.
        clearCacheDialog.setCanceledOnTouchOutside(false);
        clearCacheDialog.show();
    }

    final void clearCache() {
        // The clearing work is handed to ClearCacheTask, which receives this activity.
        new ClearCacheTask(this).execute();
    }

    final void updateCacheSize() {
        // The sizes of the internal cache directory and the external cache directory are added
        // before formatting, so the label shows one total, for example 3 MB plus 2 MB is shown as
        // a single formatted 5 MB inside the parentheses after the clear-buffer text. Both folders
        // are walked on the calling thread.
        clearBufferText.setText(getString(R.string.clear_buffer) + "(" + CacheSizeUtils.formatSize(CacheSizeUtils.getFolderSize(getCacheDir()) + CacheSizeUtils.getFolderSize(getExternalCacheDir())) + ")");
    }

    @Override
    public void onModeChanged() {
        // Night palette: item containers use night_item_bg_color, titles night_title_size_color,
        // and all nine dividers the night drawable. Any new row or title added to the layout must
        // be set in both branches, or it keeps the colour of the other palette after a switch.
        if (ThemeManager.getInstance(this).isNightModeEnabled()) {
            titleBarLayout.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.night_main_bg));
            pictureLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
            recommendRepeatPushLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
            flowLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
            autoOfflineLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
            avatarSetLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
            nightModeSizeLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
            clearBufferText.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
            feedBackLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
            aboutLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
            picTitle.setTextColor(getResources().getColor(R.color.night_title_size_color));
            flowTitle.setTextColor(getResources().getColor(R.color.night_title_size_color));
            autoOfflineTitle.setTextColor(getResources().getColor(R.color.night_title_size_color));
            recommendPushTitle.setTextColor(getResources().getColor(R.color.night_title_size_color));
            replaceMsgText.setTextColor(getResources().getColor(R.color.night_title_size_color));
            nightModeTitle.setTextColor(getResources().getColor(R.color.night_title_size_color));
            scaleSizeTitle.setTextColor(getResources().getColor(R.color.night_title_size_color));
            feedBackTitle.setTextColor(getResources().getColor(R.color.night_title_size_color));
            aboutTitle.setTextColor(getResources().getColor(R.color.night_title_size_color));
            avatarSetText.setTextColor(getResources().getColor(R.color.night_title_size_color));
            dividerLine.setBackgroundResource(R.drawable.divider_h_night);
            divider.setBackgroundResource(R.drawable.divider_h_night);
            divider1.setBackgroundResource(R.drawable.divider_h_night);
            divider2.setBackgroundResource(R.drawable.divider_h_night);
            divider3.setBackgroundResource(R.drawable.divider_h_night);
            divider4.setBackgroundResource(R.drawable.divider_h_night);
            divider5.setBackgroundResource(R.drawable.divider_h_night);
            divider6.setBackgroundResource(R.drawable.divider_h_night);
            divider7.setBackgroundResource(R.drawable.divider_h_night);
        } else {
            // Day palette: the title bar and main background use main_color, item containers
            // white, titles size_color, and dividers the plain divider drawable.
            titleBarLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
            pictureLayout.setBackgroundColor(getResources().getColor(R.color.white));
            autoOfflineLayout.setBackgroundColor(getResources().getColor(R.color.white));
            avatarSetLayout.setBackgroundColor(getResources().getColor(R.color.white));
            recommendRepeatPushLayout.setBackgroundColor(getResources().getColor(R.color.white));
            recommendPushTitle.setTextColor(getResources().getColor(R.color.size_color));
            replaceMsgText.setTextColor(getResources().getColor(R.color.size_color));
            nightModeSizeLayout.setBackgroundColor(getResources().getColor(R.color.white));
            clearBufferText.setBackgroundColor(getResources().getColor(R.color.white));
            feedBackLayout.setBackgroundColor(getResources().getColor(R.color.white));
            aboutLayout.setBackgroundColor(getResources().getColor(R.color.white));
            flowLayout.setBackgroundColor(getResources().getColor(R.color.white));
            flowTitle.setTextColor(getResources().getColor(R.color.size_color));
            picTitle.setTextColor(getResources().getColor(R.color.size_color));
            flowTitle.setTextColor(getResources().getColor(R.color.size_color));
            autoOfflineTitle.setTextColor(getResources().getColor(R.color.size_color));
            nightModeTitle.setTextColor(getResources().getColor(R.color.size_color));
            scaleSizeTitle.setTextColor(getResources().getColor(R.color.size_color));
            feedBackTitle.setTextColor(getResources().getColor(R.color.size_color));
            aboutTitle.setTextColor(getResources().getColor(R.color.size_color));
            avatarSetText.setTextColor(getResources().getColor(R.color.size_color));
            dividerLine.setBackgroundResource(R.drawable.divider_h);
            divider.setBackgroundResource(R.drawable.divider_h);
            divider1.setBackgroundResource(R.drawable.divider_h);
            divider2.setBackgroundResource(R.drawable.divider_h);
            divider3.setBackgroundResource(R.drawable.divider_h);
            divider4.setBackgroundResource(R.drawable.divider_h);
            divider5.setBackgroundResource(R.drawable.divider_h);
            divider6.setBackgroundResource(R.drawable.divider_h);
            divider7.setBackgroundResource(R.drawable.divider_h);
        }
    }

    @Override
    public void onEventMainThread(ActionEvent event) {
        // Only MODE_CHANGE is handled; every other type, including the SETTING_CHANGE this screen
        // posts itself, falls to the default branch and is ignored.
        switch (event.getType()) {
            case MODE_CHANGE:
                onModeChanged();
                break;
            default:
                break;
        }
    }
}
