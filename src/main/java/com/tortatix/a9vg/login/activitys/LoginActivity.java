/*
 * Shows a phone-and-password login form with an image captcha and hands the login itself to a
 * LoginPresenter, which can read the entered values through the LoginView getters.
 * refreshVerifyCode creates a new captchaKey and loads the matching image from the server. It runs
 * when the screen starts and on every tap of the image, so getCaptchaKey reports the key of the
 * image last requested. On success, onLoginSuccess copies the response into UserManager and then
 * either finishes with RESULT_OK or, when no nickname came back, opens the nickname screen. Child
 * screens report back through onActivityResult, and every exit in this class goes through finish,
 * which adds the slide-out animation.
 */
package com.tortatix.a9vg.login.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.UiUtils;
import com.igexin.sdk.PushManager;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.config.ApiHost;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ActivityResultManager;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.login.mvp.LoginPresenter;
import com.tortatix.a9vg.login.mvp.LoginView;
import com.tortatix.a9vg.login.beans.LoginBean;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements LoginView {
    /**
     * Request codes passed with child-screen launches; onActivityResult matches on them, and each
     * ends this screen with RESULT_OK when the child reports RESULT_OK.
     */
    private final static int REQUEST_REGISTER = 101;
    private final static int REQUEST_BIND_NICKNAME = 102;
    private final static int REQUEST_A9_LOGIN = 103;
    private final static int REQUEST_OTHER_LOGIN = 104;

    @BindView(R.id.et_login_activity_phone)
    EditText etLoginActivityPhone;
    @BindView(R.id.et_login_activity_pwd)
    EditText etLoginActivityPwd;
    @BindView(R.id.iv_login_activity_phone_delete)
    ImageView ivLoginActivityPhoneDelete;
    @BindView(R.id.iv_login_activity_pwd_delete)
    ImageView ivLoginActivityPwdDelete;
    @BindView(R.id.et_login_activity_img_verify_code)
    EditText etLoginActivityImgVerifyCode;
    @BindView(R.id.iv_login_activity_img_verify_code)
    ImageView ivLoginActivityImgVerifyCode;

    /**
     * Key embedded in the captcha image URL; null until the first refreshVerifyCode, then replaced
     * on every refresh so an earlier image's key is no longer reported.
     */
    private String captchaKey;

    @Override
    protected BasePresenter createPresenter() {
        // onViewClicked casts getPresenter() to LoginPresenter, so whatever the factory below
        // returns must be one.
        return createLoginPresenter();
    }

    @Override
    public void initToobarData() {
        super.initToobarData();
        setActionbarLeftIcon(R.drawable.icon_login_close);
        setActionbarTitleRes(R.string.activity_login_title);
    }

    @Override
    public void initData(Bundle bundle) {
        // Prefills the phone number kept by UserManager and puts the cursor after its last
        // character; a null or empty value leaves the field blank, and the captcha is requested
        // either way so the form opens with an image.
        String phone = UserManager.getInstance().getPhone();
        if (!TextUtils.isEmpty(phone)) {
            etLoginActivityPhone.setText(phone);
            etLoginActivityPhone.setSelection(phone.length());
        }
        refreshVerifyCode();
    }

    @OnTextChanged(R.id.et_login_activity_phone)
    public void onTextChanged() {
        // Runs on every edit of the phone field: the clear button shows only while there is text,
        // and the left icon swaps to its unchecked variant when the field is empty, e.g. deleting
        // the last digit hides the button and swaps the icon.
        String phone = UiUtils.instance().getText(etLoginActivityPhone);
        ivLoginActivityPhoneDelete.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
        etLoginActivityPhone.setCompoundDrawablesWithIntrinsicBounds(TextUtils.isEmpty(phone) ? R.drawable.icon_login_phone_uncheckd : R.drawable.icon_login_phone, 0, 0, 0);
    }

    @OnTextChanged(R.id.et_login_activity_pwd)
    public void onPasswordTextChanged() {
        String pwd = UiUtils.instance().getText(etLoginActivityPwd);
        ivLoginActivityPwdDelete.setVisibility(TextUtils.isEmpty(pwd) ? View.GONE : View.VISIBLE);
        etLoginActivityPwd.setCompoundDrawablesWithIntrinsicBounds(TextUtils.isEmpty(pwd) ? R.drawable.icon_login_pwd_unchecked : R.drawable.icon_login_pwd, 0, 0, 0);
    }

    @OnTextChanged(R.id.et_login_activity_img_verify_code)
    public void onImgCodeTextChanged() {
        // The captcha field has no clear button, so only its left icon follows whether text is
        // present.
        String verifyCode = UiUtils.instance().getText(etLoginActivityImgVerifyCode);
        etLoginActivityImgVerifyCode.setCompoundDrawablesWithIntrinsicBounds(TextUtils.isEmpty(verifyCode) ? R.drawable.icon_verification_code_unchecked : R.drawable.icon_verification_code, 0, 0, 0);
    }

    @OnFocusChange(R.id.et_login_activity_phone)
    public void onFocusChange(boolean hasFocus) {
        // The clear button shows only when the field gains focus with text in it; leaving the
        // field hides it even if text remains, and a later edit shows it again through
        // onTextChanged.
        String phone = UiUtils.instance().getText(etLoginActivityPhone);
        if (hasFocus && !TextUtils.isEmpty(phone)) {
            ivLoginActivityPhoneDelete.setVisibility(View.VISIBLE);
        } else {
            ivLoginActivityPhoneDelete.setVisibility(View.GONE);
        }
    }

    @OnFocusChange(R.id.et_login_activity_pwd)
    public void onPasswordFocusChange(boolean hasFocus) {
        // Same focus rule for the password clear button.
        String pwd = UiUtils.instance().getText(etLoginActivityPwd);
        if (hasFocus && !TextUtils.isEmpty(pwd)) {
            ivLoginActivityPwdDelete.setVisibility(View.VISIBLE);
        } else {
            ivLoginActivityPwdDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Protected, so a subclass can override it; the tag from initTag is passed along.
     */
    protected LoginPresenter createLoginPresenter() {
        return new LoginPresenter(this, this, initTag());
    }

    @Override
    public void showStatus(int loadingType) {
        showLayoutStatus(loadingType);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.iv_actionbar_common_left, R.id.tv_login_activity_login_next, R.id.tv_login_activity_register,
            R.id.tv_login_activity_forget_pwd, R.id.tv_login_activity_ag_login, R.id.tv_login_activity_sina_login,
            R.id.tv_login_activity_wx_login, R.id.tv_login_activity_qq_login,
            R.id.iv_login_activity_phone_delete, R.id.iv_login_activity_pwd_delete, R.id.iv_login_activity_img_verify_code})
    public void onViewClicked(View view) {
        // One handler for every bound click; the view id picks the action.
        switch (view.getId()) {
            case R.id.iv_actionbar_common_left:
                onBackPressed();
                break;
            case R.id.tv_login_activity_login_next:
                ((LoginPresenter) getPresenter()).login();
                break;
            case R.id.tv_login_activity_forget_pwd:
                // Started without one of the request codes, so onActivityResult has no case for
                // this screen.
                intent2Activity(ForgetPwdActivity.class);
                break;
            case R.id.tv_login_activity_register:
                // Register and the separate account login both report back here; RESULT_OK from
                // either closes this screen too.
                intent2Activity(RegisterActivity.class, REQUEST_REGISTER);
                break;
            case R.id.tv_login_activity_ag_login:
                intent2Activity(A9LoginActivity.class, REQUEST_A9_LOGIN);
                break;
            case R.id.tv_login_activity_sina_login:
                ((LoginPresenter) getPresenter()).sinaLogin(this);
                break;
            case R.id.tv_login_activity_wx_login:
                ((LoginPresenter) getPresenter()).wxLogin(this);
                break;
            case R.id.tv_login_activity_qq_login:
                ((LoginPresenter) getPresenter()).qqLogin(this);
                break;
            case R.id.iv_login_activity_phone_delete:
                // Clearing the text fires the text-changed handler, which then hides this clear
                // button and swaps the icon.
                etLoginActivityPhone.setText("");
                break;
            case R.id.iv_login_activity_pwd_delete:
                etLoginActivityPwd.setText("");
                break;
            case R.id.iv_login_activity_img_verify_code:
                // A tap requests a new image under a fresh key, discarding the old key.
                refreshVerifyCode();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful child results close this screen; a cancelled register or nickname step
        // leaves the login form open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_REGISTER:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case REQUEST_BIND_NICKNAME:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case REQUEST_A9_LOGIN:
                    // Only this branch shows the success toast; the register, nickname and
                    // request-104 paths finish without one.
                    ToastUtils.showToast("登录成功");
                    setResult(RESULT_OK);
                    finish();
                    break;
                case REQUEST_OTHER_LOGIN:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
        // Forwarded for every request code and result code, after the local switch and even when
        // finish was just called.
        ActivityResultManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back always closes the screen through the overridden finish instead of the default back
        // handling, so the exit animation applies.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // 0 gives the screen underneath no enter animation, while bottom_out plays for this one;
        // placing it in finish applies it to every close path here.
        overridePendingTransition(0, R.anim.bottom_out);
    }

    @Override
    public String getPhone() {
        return UiUtils.instance().getText(etLoginActivityPhone);
    }

    @Override
    public String getPassword() {
        return UiUtils.instance().getText(etLoginActivityPwd);
    }

    @Override
    public String getVerifyCode() {
        // Trimmed directly, so " ab12 " is returned as "ab12".
        return etLoginActivityImgVerifyCode.getText().toString().trim();
    }

    @Override
    public void refreshVerifyCode() {
        // A new key per request, e.g. a clock reading of 12345 ms gives "a12345"; two refreshes
        // within the same millisecond produce the same key.
        captchaKey = "a" + System.currentTimeMillis();
        // The key is sent as the random_num query value of the image request.
        String url = ApiHost.getBaseUrl() + "/api/img/logincode?random_num=" + captchaKey;
        // Shows a loading placeholder while fetching and a fallback image on failure, and passes
        // 130 by 40 as the override size.
        ImageLoaderOptions options = new ImageLoaderOptions.Builder(ivLoginActivityImgVerifyCode, url)
                .placeholder(R.drawable.icon_default_loading_img_code)
                .error(R.drawable.icon_default_img_code)
                .override(130, 40)
                .build();
        ImageLoaderManager.instance().showImage(this, options);
    }

    @Override
    public String getCaptchaKey() {
        return captchaKey;
    }

    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        // Expects a non-null loginBean. Each value is written only when present, so a missing
        // token or nickname leaves what UserManager already holds.
        if (loginBean.data != null) {
            if (!TextUtils.isEmpty(loginBean.data._token)) {
                UserManager.getInstance().setToken(loginBean.data._token);
            }
            if (loginBean.data.detail != null && !TextUtils.isEmpty(loginBean.data.detail.nickname)) {
                UserManager.getInstance().setNickname(loginBean.data.detail.nickname);
            }
            if (loginBean.data.a9vg != null) {
                // uid and group_id are stored as strings, e.g. uid 42 becomes "42".
                UserManager.getInstance().setUid(String.valueOf(loginBean.data.a9vg.uid));
                UserManager.getInstance().setGroupId(String.valueOf(loginBean.data.a9vg.group_id));
                UserManager.getInstance().setAdmin(loginBean.data.a9vg.is_admin);
            }
        }

        // The nickname decides the outcome. With one, the session is completed here. Without one,
        // the token and ids are already stored but the user is not marked logged in, and the
        // nickname screen opens; its later RESULT_OK finishes this screen.
        if (loginBean.data != null && loginBean.data.detail != null && !TextUtils.isEmpty(loginBean.data.detail.nickname)) {
            // Binds UserManager's push alias to this device's push client id before marking the
            // user logged in.
            PushManager.getInstance().bindAlias(this, UserManager.getInstance().getPushAlias(), PushManager.getInstance().getClientid(this));
            UserManager.getInstance().setLogin(true);
            ToastUtils.showToast("登录成功");
            setResult(RESULT_OK);
            finish();
        } else {
            intent2Activity(BindNickNameActivity.class, REQUEST_BIND_NICKNAME);
        }
    }

    @Override
    public void onRetryClick() {

    }
}
