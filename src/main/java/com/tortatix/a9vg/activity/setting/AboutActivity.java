/*
 * Shows the installed version and whether an upgrade exists, plus rows for updating, opening weibo
 * and rating the app. onCreate compares the installed version code with the stored UpgradeInfo to
 * set hasLatestVersion. initViews then uses that flag to disable the update row or give it a click
 * listener. confirmDownloadUpdate asks before downloading when the network is not Wi-Fi, quoting
 * the download size; on Wi-Fi it downloads at once. onResume refreshes the new-version badge, and
 * MODE_CHANGE events repaint the rows.
 */
package com.tortatix.a9vg.activity.setting;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidplus.net.NetworkUtil;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseActivity;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.server.upgrade.UpgradeChecker;
import com.tortatix.a9vg.server.upgrade.UpgradeInfo;
import com.tortatix.a9vg.util.AppVersionHelper;
import com.tortatix.a9vg.util.ViewInject;
import com.tortatix.a9vg.util.ViewInjector;
import com.tortatix.a9vg.view.CustomDialog;

@ViewInject(id = R.layout.about_activity)
public class AboutActivity extends BaseActivity {
    public static final String TAG = "FeedBackActivity";
    @ViewInject(id = R.id.title_bar_layout)
    private RelativeLayout titleBarLayout;
    @ViewInject(id = R.id.login_main_layout)
    private RelativeLayout mainLayout;
    // 标题栏
    @ViewInject(id = R.id.go_back_btn)
    private TextView goBackBtn;
    @ViewInject(id = R.id.top_title)
    private TextView topTitle;
    @ViewInject(id = R.id.version_size)
    private TextView versionSize;
    @ViewInject(id = R.id.version_id)
    private TextView versionId;
    //是否有新版本
    @ViewInject(id = R.id.new_version_sign)
    private TextView newVersionSign;
    @ViewInject(id = R.id.update_version)
    private RelativeLayout updateVersion;
    @ViewInject(id = R.id.icon_layout)
    private RelativeLayout iconLayout;
    @ViewInject(id = R.id.goto_sina_weibo)
    private RelativeLayout gotoSinaWeibo;
    @ViewInject(id = R.id.goto_score)
    private RelativeLayout gotoScoreLayout;

    /**
     * Built with a null second argument. It answers hasNewVersion for the badge and performs the
     * download.
     */
    UpgradeChecker upgradeManager;
    Context context;

    /**
     * Decided once in onCreate and not recomputed in onResume. The update row's state therefore
     * holds until the activity is recreated.
     */
    public boolean hasLatestVersion = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ViewInjector.inject(this, this);
        upgradeManager = new UpgradeChecker(this, null);
        // Equal or higher counts as latest: installed 12 against stored 12 is latest, 11 against
        // 12 is not. If the lookup throws NullPointerException, the app is treated as latest and
        // the update row stays disabled.
        try {
            hasLatestVersion = AppVersionHelper.getVersionCode(this) >=
                    UpgradeInfo.getInstance(this).getVersionCode();
        } catch (NullPointerException e) {
            hasLatestVersion = true;
        }
        initViews();
        onModeChanged();
    }

    private void initViews() {
        versionId.setText(AppVersionHelper.getVersionName(AboutActivity.this));
        topTitle.setText(getString(R.string.about));
        goBackBtn.setOnClickListener(new AboutBackClickListener(this));

        // When latest, the row is disabled and gets no click listener. Otherwise it is enabled,
        // its size text is blanked and it opens the update flow.
        if (hasLatestVersion) {
            updateVersion.setEnabled(false);
            versionSize.setText(getString(R.string.version_lastest));
        } else {
            updateVersion.setEnabled(true);
            versionSize.setText("");
            updateVersion.setOnClickListener(new UpdateVersionClickListener(this));
        }

        // This only ever shows the badge; onResume, which also runs right after onCreate, both
        // shows and hides it.
        if (upgradeManager != null && upgradeManager.hasNewVersion()) {
            newVersionSign.setVisibility(View.VISIBLE);

        }

        gotoSinaWeibo.setOnClickListener(new SinaWeiboClickListener(this));

        gotoScoreLayout.setOnClickListener(new ScoreClickListener(this));
    }


    @Override
    protected void onResume() {

        // Rechecked on each resume, so returning to the screen reflects the checker's current
        // answer before super.onResume runs.
        if (upgradeManager != null && upgradeManager.hasNewVersion()) {
            newVersionSign.setVisibility(View.VISIBLE);
        } else {
            newVersionSign.setVisibility(View.GONE);
        }

        super.onResume();
    }

    final void showLatestVersionDialog() {
        new CustomDialog.Builder(this)
                .setMessage(getString(R.string.latest_version))
                .setPositiveButton(android.R.string.ok, new LatestVersionDialogListener(this))
                .create().show();
    }

    final void confirmDownloadUpdate() {
        // Any network type other than Wi-Fi, whatever it is, goes through the confirmation dialog.
        if (NetworkUtil.getInstance(this).getNetworkType() != ConnectivityManager.TYPE_WIFI) {

            // The download size is boxed as a Long to fill the placeholder in the not_in_wifi
            // string. The dialog's listeners then decide whether to download.
            String message = String.format(getResources().getString(R.string.not_in_wifi),
                    Long.valueOf(UpgradeInfo.getDownloadSize(this)));
            new CustomDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DownloadConfirmListener(this))
                    .setNegativeButton(android.R.string.cancel, new DownloadCancelListener(this))
                    .create().show();
        } else {
            upgradeManager.download();
        }

    }

    @Override
    public void onModeChanged() {
        // Night mode uses the item background colour on all four rows; day mode paints them white.
        if (ThemeManager.getInstance(this).isNightMode()) {
            titleBarLayout.setBackgroundColor(getResources().getColor(R.color.night_footer_bar_color));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.night_main_bg));
            iconLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
            updateVersion.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
            gotoSinaWeibo.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
            gotoScoreLayout.setBackgroundColor(getResources().getColor(R.color.night_item_bg_color));
        } else {
            titleBarLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
            mainLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
            iconLayout.setBackgroundColor(getResources().getColor(R.color.white));
            updateVersion.setBackgroundColor(getResources().getColor(R.color.white));
            gotoSinaWeibo.setBackgroundColor(getResources().getColor(R.color.white));
            gotoScoreLayout.setBackgroundColor(getResources().getColor(R.color.white));

        }
    }

    @Override
    public void onEventMainThread(ActionEvent event) {
        ActionType type = event.getType();
        switch (type) {
            case MODE_CHANGE:
                onModeChanged();
                break;
            default:
                break;
        }
    }
}
