/*
 * Shows a login failure message with a confirm button, using the base default theme. Both the tip
 * text and the confirm button are wired to onViewClicked, but only the confirm button does
 * anything: it dismisses the dialog and then notifies the listener if one is set.
 */
package com.tortatix.a9vg.common.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.tortatix.a9vg.R;

/**
 * 登录失败弹出框
 */

public class LoginFailDialog extends BaseDialog {

    private OnLoginFailConfirmClickListener onLoginFailConfirmClickListener;

    public LoginFailDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_login_fail;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tv_dialog_login_fail_tip_msg, R.id.tv_dialog_login_fail_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_login_fail_confirm:
                // Dismissal happens before the callback, so the listener runs after the dialog has
                // started closing.
                dismiss();

                if (onLoginFailConfirmClickListener != null) {
                    onLoginFailConfirmClickListener.onLoginFailConfirmClick();
                }
                break;
            // Taps on the tip message end up here and are ignored.
            default:
                break;
        }
    }

    /**
     * Only one listener is kept. A new call replaces the old one, and passing null turns the
     * notification off.
     */
    public void setOnLoginFailConfirmClickListener(OnLoginFailConfirmClickListener onLoginFailConfirmClickListener) {
        this.onLoginFailConfirmClickListener = onLoginFailConfirmClickListener;
    }

    public interface OnLoginFailConfirmClickListener {
        void onLoginFailConfirmClick();
    }
}
