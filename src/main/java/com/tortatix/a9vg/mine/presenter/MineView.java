package com.tortatix.a9vg.mine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.beans.UserInfoBean;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.views.CircleImageView;
import com.tortatix.a9vg.common.views.CommonRefreshLayout;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.activitys.BindPhoneOrEmailActivity;
import com.tortatix.a9vg.mine.activitys.BindThirdPlatformActivity;
import com.tortatix.a9vg.mine.activitys.EveryDaySignDetailsInActivity;
import com.tortatix.a9vg.mine.activitys.FeedBackActivity;
import com.tortatix.a9vg.mine.activitys.MyAttentionOrFanListActivity;
import com.tortatix.a9vg.mine.activitys.MyCollectionActivity;
import com.tortatix.a9vg.mine.activitys.MyMessageActivity;
import com.tortatix.a9vg.mine.activitys.MyPublishActivity;
import com.tortatix.a9vg.mine.activitys.SettingActivity;
import com.tortatix.a9vg.mine.activitys.UserInfoActivity;

public interface MineView {

    View createHeaderView();

    void stopRefreshing();

    void onLayoutStatusChanged(int status);

    void showLoggedOutState();

    void goToLogin();

    void showUserInfo(UserInfoBean bean);

    void onSignInSuccess();

    void onSignInClicked();

    void refreshUserInfo();
}
