/*
 * Screen that shows whether the stored user has a mobile number and an email, and opens
 * ReplacePhoneOrEmailActivity to change either. Both labels are filled from UserManager's user
 * info on start, and again whenever the replace screen returns RESULT_OK under
 * REPLACE_REQUEST_CODE. That success also sets bindChanged, so leaving through back or the toolbar
 * icon then reports RESULT_OK to the caller.
 */
package com.tortatix.a9vg.mine.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.beans.UserInfoBean;
import com.tortatix.a9vg.mine.mvp.BindPhoneOrEmailView;

/**
 * 绑定手机号或邮箱界面
 *
 */

public class BindPhoneOrEmailActivity extends BaseActivity implements BindPhoneOrEmailView {

    /**
     * Shared by both rows, so onActivityResult cannot tell a phone change from an email change and
     * simply refreshes both labels.
     */
    private final static int REPLACE_REQUEST_CODE = 201;

    @BindView(R.id.tv_activity_bind_phone_email_phone)
    TextView tvActivityBindPhoneEmailPhone;
    @BindView(R.id.tv_activity_bind_phone_email_email)
    TextView tvActivityBindPhoneEmailEmail;

    /**
     * Set once any replace screen returns RESULT_OK and never cleared, so one success makes the
     * exit result RESULT_OK.
     */
    private boolean bindChanged;

    @Override
    public int getContentLayout() {
        return R.layout.activity_bind_phone_email;
    }

    @Override
    public void initToobarData() {
        super.initToobarData();
        setActionbarLeftIcon(R.drawable.icon_left_back);
        setActionbarTitleRes(R.string.activity_bind_phone_email_title);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Without a change no result is set, so the caller receives the activity's default
        // canceled result.
        if (bindChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void initData(Bundle bundle) {
        refreshBindState();
    }

    @Override
    public void onLoginRequired() {

    }

    @OnClick({R.id.cl_bind_phone_email_phone, R.id.cl_bind_phone_email_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_bind_phone_email_phone:
                Bundle phoneBundle = new Bundle();
                // The phone row passes type 0 and the email row type 1; both start the same screen
                // with the same request code.
                phoneBundle.putInt("type", 0);
                intent2Activity(ReplacePhoneOrEmailActivity.class, phoneBundle, REPLACE_REQUEST_CODE);
                break;
            case R.id.cl_bind_phone_email_email:
                Bundle emailBundle = new Bundle();
                emailBundle.putInt("type", 1);
                intent2Activity(ReplacePhoneOrEmailActivity.class, emailBundle, REPLACE_REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onLayoutStatus(int type) {
        showLayoutStatus(type);
    }

    @Override
    public void refreshBindState() {
        // Reads UserManager on every call, so it shows whatever was saved last; bean is
        // dereferenced directly and must not be null.
        UserInfoBean bean = UserManager.getInstance().getUserInfo();
        // Each label is reset to the unbound text first and switched to bound only for a non-empty
        // field, so a null or empty mobile or email reads as unbound.
        tvActivityBindPhoneEmailPhone.setText(getResources().getString(R.string.activity_bind_third_platform_un_bind));
        if (!TextUtils.isEmpty(bean.mobile)) {
            tvActivityBindPhoneEmailPhone.setText(getResources().getString(R.string.activity_bind_third_platform_bind));
        }
        tvActivityBindPhoneEmailEmail.setText(getResources().getString(R.string.activity_bind_third_platform_un_bind));
        if (!TextUtils.isEmpty(bean.email)) {
            tvActivityBindPhoneEmailEmail.setText(getResources().getString(R.string.activity_bind_third_platform_bind));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a canceled replace screen leaves bindChanged and the labels
        // untouched.
        if (resultCode == RESULT_OK && requestCode == REPLACE_REQUEST_CODE) {
            bindChanged = true;
            refreshBindState();
        }
    }
}
