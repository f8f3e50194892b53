/*
 * Shows a cancelable loading dialog with a spinning icon and a message. Callers get it only
 * through makeDialog, because the constructor is private. makeDialog builds the dialog, whose base
 * constructor inflates and binds the layout, and then setMsg sets the icon, starts its rotation
 * and fills in the text. The bound views are non-null only after that base constructor has run.
 */
package com.tortatix.a9vg.common.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tortatix.a9vg.R;

/**
 * 加载进度弹窗
 */

public class CommonProgressDialog extends BaseDialog {

    @BindView(R.id.iv_common_progress_dialog_icon)
    ImageView ivCommonProgressDialogIcon;
    @BindView(R.id.tv_common_progress_dialog_msg)
    TextView tvCommonProgressDialogMsg;

    /**
     * Passes its own theme, so the base class default theme is not used here.
     */
    private CommonProgressDialog(@NonNull Context context) {
        super(context, R.style.CommonProgressDialog);
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_common_progress;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Lets the back key cancel the dialog.
        setCancelable(true);
    }

    /**
     * 设置提示文字信息
     *
     * @param msg 文字
     */
    public void setMsg(String msg) {
        // Each call resets the icon and restarts the rotation, so calling setMsg again to change
        // the text also restarts the spin.
        ivCommonProgressDialogIcon.setImageResource(R.drawable.icon_toast_loading);
        startRouteAnimation(ivCommonProgressDialogIcon);
        tvCommonProgressDialogMsg.setText(msg);
    }

    /**
     * 构建实例
     *
     * @param context Context实例
     * @param msg     提示消息
     */
    public static CommonProgressDialog makeDialog(Context context, String msg) {
        CommonProgressDialog dialog = new CommonProgressDialog(context);
        dialog.setMsg(msg);
        return dialog;
    }

    private void startRouteAnimation(ImageView imageView) {
        // Returns early once unBind has cleared the context, because loading the animation
        // resource needs it.
        if (context == null) return;
        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.route_toast_loading);
        // A linear interpolator keeps the rotation speed even instead of easing in and out on each
        // turn.
        rotate.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(rotate);
    }
}
