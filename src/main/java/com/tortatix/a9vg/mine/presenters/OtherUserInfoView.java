package com.tortatix.a9vg.mine.presenters;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.DimensionUtils;
import com.obvadex.base.utils.StringUtils;
import com.obvadex.base.views.tablayout.SlidingTabLayout;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.beans.UserInfoBean;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.common.views.CircleImageView;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.adapters.OtherUserInfoPagerAdapter;

public interface OtherUserInfoView {

    void onStatusChanged(int tipsResId);

    void onNeedLogin();

    void showUserInfo(UserInfoBean data);

    void updateAttentionButton();

    void onAttentionToggled();
}
