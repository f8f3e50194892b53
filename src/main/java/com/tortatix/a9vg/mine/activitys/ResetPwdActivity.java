/*
 * Screen where the user changes their password by entering the old password, a new one and a
 * confirmation. Each input drives its own clear button and left icon. A text change shows the
 * clear button and the filled icon whenever the field is non-empty. A focus change shows the clear
 * button only while the field is both focused and non-empty. The next button hands off to
 * ResetPwdPresenter.resetPassword(), and the ResetPwdView getters return the current text of the
 * three inputs; goToLogin and finishView are the view hooks that open the login screen and close
 * this one.
 */
package com.tortatix.a9vg.mine.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.obvadex.base.utils.UiUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.presenter.ResetPwdPresenter;
import com.tortatix.a9vg.mine.presenter.ResetPwdView;

public class ResetPwdActivity extends BaseActivity implements ResetPwdView {

    //原密码
    @BindView(R.id.et_reset_pwd_activity_old_pwd)
    EditText etResetPwdActivityOldPwd;
    //清空密码按钮
    @BindView(R.id.iv_reset_pwd_activity_old_pwd_delete)
    ImageView ivResetPwdActivityOldPwdDelete;
    //原密码左边 图标
    @BindView(R.id.iv_reset_pwd_activity_old_pwd_left_icon)
    ImageView ivResetPwdActivityOldPwdLeftIcon;
    //新密码输入框
    @BindView(R.id.et_reset_pwd_activity_new_pwd)
    EditText etResetPwdActivityNewPwd;
    //新密码删除按钮
    @BindView(R.id.iv_reset_pwd_activity_new_pwd_delete)
    ImageView ivResetPwdActivityNewPwdDelete;
    //新密码 左边 图标
    @BindView(R.id.iv_reset_pwd_activity_new_pwd_left_icon)
    ImageView ivResetPwdActivityNewPwdLeftIcon;
    //确认新密码输入框
    @BindView(R.id.et_reset_pwd_activity_confirm_new_pwd)
    EditText etResetPwdActivityConfirmNewPwd;
    //确认新密码删除按钮
    @BindView(R.id.iv_reset_pwd_activity_confirm_new_pwd_delete)
    ImageView ivResetPwdActivityConfirmNewPwdDelete;
    //确认新密码 左边图标
    @BindView(R.id.iv_reset_pwd_activity_confirm_new_pwd_left_icon)
    ImageView ivResetPwdActivityConfirmNewPwdLeftIcon;

    /**
     * Delegates to newPresenter, so the presenter can be swapped by overriding that one method.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initToobarData() {
        // The base setup runs first; the two calls below then set this screen's back arrow and
        // title.
        super.initToobarData();
        //左边按钮
        setActionbarLeftIcon(R.drawable.icon_left_back);
        //标题文字
        setActionbarTitleRes(R.string.activity_reset_pwd_title);
    }

    /**
     * Declared as ResetPwdPresenter rather than BasePresenter, so any override still returns a
     * type that the cast in onViewClicked accepts.
     */
    protected ResetPwdPresenter newPresenter() {
        return new ResetPwdPresenter(this, this, initTag());
    }

    @Override
    public int getContentLayout() {
        return R.layout.actitivity_reset_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @OnTextChanged(R.id.et_reset_pwd_activity_old_pwd)
    public void onOldPwdChanged(){
        //原密码变化了，需要改变清除按钮的显示和隐藏
        String oldPwd = UiUtils.instance().getText(etResetPwdActivityOldPwd);
        // Example: typing the first character makes the clear button VISIBLE and switches the icon
        // to icon_login_pwd. Deleting the last character hides the button and restores
        // icon_login_pwd_unchecked. Focus is not checked here, so text set from code also shows
        // the button.
        ivResetPwdActivityOldPwdDelete.setVisibility(TextUtils.isEmpty(oldPwd) ? View.GONE:View.VISIBLE);
        ivResetPwdActivityOldPwdLeftIcon.setImageResource(TextUtils.isEmpty(oldPwd) ? R.drawable.icon_login_pwd_unchecked: R.drawable.icon_login_pwd);
    }

    @OnTextChanged(R.id.et_reset_pwd_activity_new_pwd)
    public void onNewPwdChanged(){
        //新密码变化了，需要改变清除按钮的显示和隐藏
        String newPwd = UiUtils.instance().getText(etResetPwdActivityNewPwd);
        // Same rule as the old-password field, applied to the new-password input and its own
        // button and icon.
        ivResetPwdActivityNewPwdDelete.setVisibility(TextUtils.isEmpty(newPwd) ? View.GONE:View.VISIBLE);
        ivResetPwdActivityNewPwdLeftIcon.setImageResource(TextUtils.isEmpty(newPwd) ? R.drawable.icon_login_pwd_unchecked : R.drawable.icon_login_pwd);
    }

    @OnTextChanged(R.id.et_reset_pwd_activity_confirm_new_pwd)
    public void onConfirmPwdChanged(){
        //确认新密码变化了，需要改变清除按钮的显示和隐藏
        String confirmNewPwd = UiUtils.instance().getText(etResetPwdActivityConfirmNewPwd);
        // Same rule again, for the confirmation input.
        ivResetPwdActivityConfirmNewPwdDelete.setVisibility(TextUtils.isEmpty(confirmNewPwd) ? View.GONE:View.VISIBLE);
        ivResetPwdActivityConfirmNewPwdLeftIcon.setImageResource(TextUtils.isEmpty(confirmNewPwd) ? R.drawable.icon_login_pwd_unchecked : R.drawable.icon_login_pwd);
    }

    @OnFocusChange(R.id.et_reset_pwd_activity_old_pwd)
    public void onFocusChange(View view, boolean hasFocus){
        String oldPwd = UiUtils.instance().getText(etResetPwdActivityOldPwd);
        // Unlike the text handlers, this one needs both focus and text. With "abc" entered,
        // leaving the field hides the clear button and returning to it shows the button again. The
        // left icon is not changed.
        if (hasFocus && !TextUtils.isEmpty(oldPwd)){
            ivResetPwdActivityOldPwdDelete.setVisibility(View.VISIBLE);
        }else {
            ivResetPwdActivityOldPwdDelete.setVisibility(View.GONE);
        }
    }

    @OnFocusChange(R.id.et_reset_pwd_activity_new_pwd)
    public void onNewPwdFocusChange(View view, boolean hasFocus){
        String newPwd = UiUtils.instance().getText(etResetPwdActivityNewPwd);
        // Same focus rule as the old-password field, for the new-password input.
        if (hasFocus && !TextUtils.isEmpty(newPwd)){
            ivResetPwdActivityNewPwdDelete.setVisibility(View.VISIBLE);
        }else {
            ivResetPwdActivityNewPwdDelete.setVisibility(View.GONE);
        }
    }

    @OnFocusChange(R.id.et_reset_pwd_activity_confirm_new_pwd)
    public void onConfirmPwdFocusChange(View view, boolean hasFocus){
        String confirnNewPwd = UiUtils.instance().getText(etResetPwdActivityConfirmNewPwd);
        // Same focus rule, for the confirmation input.
        if (hasFocus && !TextUtils.isEmpty(confirnNewPwd)){
            ivResetPwdActivityConfirmNewPwdDelete.setVisibility(View.VISIBLE);
        }else {
            ivResetPwdActivityConfirmNewPwdDelete.setVisibility(View.GONE);
        }
    }


    /**
     * 左边按钮点击
     */
    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        // After the base handler runs, the screen closes the same way as with the system back key.
        onBackPressed();
    }

    @OnClick({R.id.tv_reset_pwd_activity_register_next, R.id.iv_reset_pwd_activity_old_pwd_delete, R.id.iv_reset_pwd_activity_new_pwd_delete, R.id.iv_reset_pwd_activity_confirm_new_pwd_delete})
    public void onViewClicked(View view) {
        // Each case id must also appear in the @OnClick list, or its view never reaches this
        // method.
        switch (view.getId()) {
            case R.id.tv_reset_pwd_activity_register_next:
                //下一步按钮被点击了，交给 presenter 处理
                ((ResetPwdPresenter) getPresenter()).resetPassword();
                break;
            case R.id.iv_reset_pwd_activity_old_pwd_delete:
                //删除原密码
                etResetPwdActivityOldPwd.setText("");
                break;
            case R.id.iv_reset_pwd_activity_new_pwd_delete:
                //删除新密码
                etResetPwdActivityNewPwd.setText("");
                break;
            case R.id.iv_reset_pwd_activity_confirm_new_pwd_delete:
                //删除确认密码
                etResetPwdActivityConfirmNewPwd.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessageRes(int messageRes) {

    }

    @Override
    public void goToLogin() {
        intent2Activity(LoginActivity.class);
        // overridePendingTransition applies to the transition just requested, so it comes right
        // after intent2Activity. bottom_in animates the incoming screen, and 0 means this screen
        // has no exit animation.
        overridePendingTransition(R.anim.bottom_in,0);
    }

    @Override
    public String getOldPwd() {
        // The getters read each field at call time, so they return whatever is on screen when they
        // are asked.
        return UiUtils.instance().getText(etResetPwdActivityOldPwd);
    }

    @Override
    public String getNewPwd() {
        return UiUtils.instance().getText(etResetPwdActivityNewPwd);
    }

    @Override
    public String getConfirmNewPwd() {
        return UiUtils.instance().getText(etResetPwdActivityConfirmNewPwd);
    }

    @Override
    public void finishView() {
        // Closes this activity when the view interface is asked to finish.
        finish();
    }
}
