/*
 * Screen that shows whether the stored user is bound to weixin, weibo and qq and starts a bind
 * through ThirdPlatformPresenter. Labels come from the int weixin, weibo and qq fields of
 * UserManager's user info, with nonzero meaning bound. A click on an unbound row calls the
 * presenter's matching bind method with this activity. The onBindSuccess callback marks the field,
 * saves the user info, sets bindChanged and redraws the labels. Every activity result is forwarded
 * to ActivityResultManager, and leaving reports RESULT_OK only after a successful bind.
 */
package com.tortatix.a9vg.mine.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.beans.UserInfoBean;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ActivityResultManager;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.mvp.BindThirdPlatformView;
import com.tortatix.a9vg.mine.mvp.ThirdPlatformPresenter;

/**
 * 绑定第三方平台界面
 */

public class BindThirdPlatformActivity extends BaseActivity implements BindThirdPlatformView {

    @BindView(R.id.tv_activity_bind_third_platform_wx)
    TextView tvActivityBindThirdPlatformWx;
    @BindView(R.id.tv_activity_bind_third_platform_sina)
    TextView tvActivityBindThirdPlatformSina;
    @BindView(R.id.tv_activity_bind_third_platform_qq)
    TextView tvActivityBindThirdPlatformQq;

    /**
     * Becomes true on any onBindSuccess and is never reset, so one bind makes the exit result
     * RESULT_OK.
     */
    private boolean bindChanged ;

    @Override
    protected BasePresenter createPresenter() {
        return createThirdPlatformPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_bind_third_platform;
    }

    @Override
    public void initToobarData() {
        super.initToobarData();
        setActionbarLeftIcon(R.drawable.icon_left_back);
        setActionbarTitleRes(R.string.activity_bind_third_platform_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is handed on after the base class runs; this screen does not filter
        // results itself.
        ActivityResultManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * 创建 ThirdPlatformPresenter
     */
    protected ThirdPlatformPresenter createThirdPlatformPresenter() {
        // Overridable so a subclass can supply another ThirdPlatformPresenter; createPresenter
        // returns it, and onViewClicked casts getPresenter() back to this type.
        return new ThirdPlatformPresenter(this, this, initTag());
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (bindChanged){
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void initData(Bundle bundle) {
        refreshBindState();
    }

    @Override
    public void onLayoutStatus(int type) {
        showLayoutStatus(type);
    }

    @Override
    public void onLoginRequired() {
        // Opens LoginActivity with the bottom_in enter animation and no exit animation.
        intent2Activity(LoginActivity.class);
        overridePendingTransition(R.anim.bottom_in, 0);
    }

    @Override
    public void refreshBindState() {
        UserInfoBean bean = UserManager.getInstance().getUserInfo();
        tvActivityBindThirdPlatformQq.setText(getResources().getString(R.string.activity_bind_third_platform_un_bind));
        // Each label starts as unbound and switches to bound when its int is nonzero, so any
        // nonzero value, not only 1, counts as bound.
        if (bean.qq != 0){
            tvActivityBindThirdPlatformQq.setText(getResources().getString(R.string.activity_bind_third_platform_bind));
        }
        tvActivityBindThirdPlatformWx.setText(getResources().getString(R.string.activity_bind_third_platform_un_bind));
        if (bean.weixin != 0){
            tvActivityBindThirdPlatformWx.setText(getResources().getString(R.string.activity_bind_third_platform_bind));
        }
        tvActivityBindThirdPlatformSina.setText(getResources().getString(R.string.activity_bind_third_platform_un_bind));
        if (bean.weibo != 0){
            tvActivityBindThirdPlatformSina.setText(getResources().getString(R.string.activity_bind_third_platform_bind));
        }
    }

    /**
     * platform: 0-微信，1-微博，2-QQ
     */
    @Override
    public void onBindSuccess(int platform) {
        // The cached user info is updated and saved before redrawing, because refreshBindState
        // reads only from UserManager. A platform value outside the three constants changes no
        // field, yet still saves, sets bindChanged and refreshes.
        UserInfoBean bean = UserManager.getInstance().getUserInfo();
        if (platform == ThirdPlatformPresenter.WEIXIN){
            bean.weixin = 1;
        }else if (platform == ThirdPlatformPresenter.WEIBO){
            bean.weibo = 1;
        }else if (platform == ThirdPlatformPresenter.QQ){
            bean.qq = 1;
        }
        UserManager.getInstance().saveUserInfo(bean);
        bindChanged = true;
        refreshBindState();
    }

    @OnClick({R.id.cl_bind_third_platform_wx, R.id.cl_bind_third_platform_sina, R.id.cl_bind_third_platform_qq})
    public void onViewClicked(View view) {
        // Bound state is checked first, so a bound row only shows a toast and never calls the
        // presenter again.
        UserInfoBean bean = UserManager.getInstance().getUserInfo();
        switch (view.getId()) {
            case R.id.cl_bind_third_platform_wx:
                if (bean.weixin != 0){
                    ToastUtils.showToast("已绑定");
                }else{
                    ((ThirdPlatformPresenter) getPresenter()).bindWeixin(this);
                }
                break;
            case R.id.cl_bind_third_platform_sina:
                if (bean.weibo != 0){
                    ToastUtils.showToast("已绑定");
                }else{
                    ((ThirdPlatformPresenter) getPresenter()).bindWeibo(this);
                }
                break;
            case R.id.cl_bind_third_platform_qq:
                if (bean.qq != 0){
                    ToastUtils.showToast("已绑定");
                }else{
                    ((ThirdPlatformPresenter) getPresenter()).bindQq(this);
                }
                break;
        }
    }
}
