package com.tortatix.a9vg.mine.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.beans.UserInfoBean;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ActivityResultManager;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.login.activitys.LoginActivity;

public interface BindThirdPlatformView {

    void onLayoutStatus(int type);

    void onLoginRequired();

    void refreshBindState();

    void onBindSuccess(int platform);
}
