/*
 * Settings screen that shows the push switch state, the cache size and the app version, and turns
 * taps on its rows into cache clearing, web pages or presenter calls for logout, update check,
 * rating and push toggling. SettingActivity_ViewBinding fills the view fields and routes clicks to
 * onViewClicked and switch changes to onCheckedChanged. Results come back through the SettingView
 * methods. showUpdateDialog opens the update dialog, and its confirm button leads to downloadApp.
 * Download progress then arrives in showDownloadProgress. onLogoutSuccess closes the screen with
 * RESULT_OK.
 */
package com.tortatix.a9vg.mine.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.obvadex.base.utils.AppUtils;
import com.igexin.sdk.PushManager;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.config.ApiHost;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.CacheManager;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.guide.beans.CheckUpdateBean;
import com.tortatix.a9vg.guide.views.AppUpdateTipDialog;
import com.tortatix.a9vg.guide.views.DownloadAppProgressDialog;
import com.tortatix.a9vg.mine.presenter.SettingPresenter;
import com.tortatix.a9vg.mine.presenter.SettingView;

/**
 * Implements the update dialog's listener so confirm and cancel taps come back here, and
 * SettingView so presenter results reach this screen.
 */
public class SettingActivity extends BaseActivity implements AppUpdateTipDialog.OnAppUpdateClickListener, SettingView {

    /**
     * These fields are filled by SettingActivity_ViewBinding and set back to null by its unbind,
     * so they are usable only while the binding is active.
     */
    @BindView(R.id.tv_activity_setting_clear_cache)
    TextView tvActivitySettingClearCache;
    @BindView(R.id.sc_activity_setting_push)
    Switch scActivitySettingPush;
    @BindView(R.id.tv_activity_setting_log_out)
    TextView tvActivitySettingLogOut;
    @BindView(R.id.tv_activity_setting_version)
    TextView tvActivitySettingVersion;
    @BindView(R.id.v_activity_setting_log_out_line)
    View vActivitySettingLogOutLine;


    /**
     * Created on the first progress report and reused for later ones, so one dialog shows the
     * whole download; released and cleared in onDestroy.
     */
    private DownloadAppProgressDialog progressDialog;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through the protected factory so a subclass can supply another SettingPresenter;
        // the handlers below cast getPresenter() to SettingPresenter, so whatever is returned must
        // be one.
        return createSettingPresenter();
    }

    @Override
    public void initToobarData() {
        super.initToobarData();
        setActionbarLeftIcon(R.drawable.icon_left_back);
        setActionbarTitleRes(R.string.activity_setting_title);

    }

    protected SettingPresenter createSettingPresenter() {
        // The activity is passed twice, as the context and as the SettingView that receives
        // results.
        return new SettingPresenter(this, this, initTag());
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        // The toolbar's back arrow behaves the same as the system back key.
        onBackPressed();
    }

    @Override
    public int getContentLayout() {
        return R.layout.actitivity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The switch mirrors the push SDK's current state, not a stored preference.
        boolean pushTurnedOn = PushManager.getInstance().isPushTurnedOn(this);
        scActivitySettingPush.setChecked(pushTurnedOn);
        // The cache size is computed once when the screen opens and is not recomputed later.
        tvActivitySettingClearCache.setText(CacheManager.getInstance().getCacheSize(this));
        tvActivitySettingVersion.setText(AppUtils.instance().getAppVersionName(this));

        // Logged-out users get neither the logout row nor its divider line, so both are hidden
        // together.
        if (!UserManager.getInstance().isLogin()) {
            tvActivitySettingLogOut.setVisibility(View.GONE);
            vActivitySettingLogOutLine.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.cl_activity_setting_clear_cache,
            R.id.tv_activity_setting_about_me,
            R.id.tv_activity_setting_log_out,
            R.id.tv_activity_setting_privacy_policy,
            R.id.tv_activity_setting_user_agreement,
            R.id.tv_activity_setting_report,
            R.id.cl_activity_setting_version,
            R.id.tv_activity_setting_grade,
            R.id.sc_activity_setting_push})
    public void onViewClicked(View view) {
        // The first three ids are handled directly and the rest in the nested switch under
        // default. The push switch id is bound here too but matches no case, so its clicks do
        // nothing and its state changes go through onCheckedChanged.
        switch (view.getId()) {
            case R.id.cl_activity_setting_clear_cache:
                // After clearing, the label is set to a fixed zero value instead of asking the
                // cache manager again.
                CacheManager.getInstance().clearCache(getCacheDir());
                tvActivitySettingClearCache.setText("0MB");
                break;
            case R.id.tv_activity_setting_about_me:
                // Each web-page row passes its page address under the "Url" key in the bundle
                // given to CommonWebActivity.
                Bundle bundle = new Bundle();
                bundle.putString("Url", ApiHost.getPageUrl(R.string.url_about_us));
                intent2Activity(CommonWebActivity.class, bundle);
                break;
            case R.id.tv_activity_setting_log_out:
                ((SettingPresenter) getPresenter()).logout();
                break;
            default:
                switch (view.getId()) {
                    case R.id.cl_activity_setting_version:
                        ((SettingPresenter) getPresenter()).checkUpdate();
                        break;
                    case R.id.tv_activity_setting_privacy_policy:
                        bundle = new Bundle();
                        bundle.putString("Url", ApiHost.getPageUrl(R.string.url_privacy_policy));
                        intent2Activity(CommonWebActivity.class, bundle);

                        break;
                    case R.id.tv_activity_setting_user_agreement:
                        bundle = new Bundle();
                        bundle.putString("Url", ApiHost.getPageUrl(R.string.url_setting_user_agreement));
                        intent2Activity(CommonWebActivity.class, bundle);

                        break;
                    case R.id.tv_activity_setting_grade:
                        ((SettingPresenter) getPresenter()).rateApp();
                        break;
                    case R.id.tv_activity_setting_report:
                        bundle = new Bundle();
                        bundle.putString("Url", ApiHost.getPageUrl(R.string.url_report));
                        intent2Activity(CommonWebActivity.class, bundle);

                        break;
                }
        }
    }

    /**
     * Each checked-state change seen by the bound listener is forwarded to the presenter with the
     * new value.
     */
    @OnCheckedChanged(R.id.sc_activity_setting_push)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((SettingPresenter) getPresenter()).setPushEnabled(isChecked);
    }

    @Override
    public void showUpdateDialog(CheckUpdateBean.DataBean data) {
        // A null payload means there is no newer version: a short toast is shown and no dialog
        // opens.
        if (data == null)
        {
            ToastUtils.showMessage("暂无版本更新");
            return;
        }

        // A new dialog is built on every call, with this activity as its listener, so its confirm
        // button leads to onConfirmClick.
        AppUpdateTipDialog appUpdateTipDialog = new AppUpdateTipDialog(this, data);
        appUpdateTipDialog.setOnAppUpdateClickListener(this);
        if (!appUpdateTipDialog.isShowing()) {
            appUpdateTipDialog.show();
        }
    }

    @Override
    public void showDownloadProgress(int progress) {
        // The first call creates the dialog; later calls only update the value, and show() runs
        // only when it is not already visible.
        if (progressDialog == null) {
            progressDialog = new DownloadAppProgressDialog(this);
        }
        progressDialog.setProgress(progress);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onSessionExpired() {

    }

    @Override
    public void onConfirmClick(String url) {
        // An empty or null address from the dialog starts no download.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        ((SettingPresenter) getPresenter()).downloadApp(url);
    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onCountChanged(int count) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unresiger runs only when a dialog was created; the field is then cleared so no dialog
        // reference outlives the activity.
        if (progressDialog != null) {
            progressDialog.unresiger();
        }
        progressDialog = null;
    }

    @Override
    public void onLogoutSuccess() {
        // Unbinds the stored push alias from this device, then finishes with RESULT_OK for the
        // activity that launched this one.
        PushManager.getInstance().unBindAlias(this, UserManager.getInstance().getPushAlias(), false);
        setResult(RESULT_OK);
        finish();
    }
}
