package com.tortatix.a9vg.forum.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import com.obvadex.base.views.tablayout.SlidingTabLayout;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.forum.adapters.ForumPlateDetailsPagerAdapter;
import com.tortatix.a9vg.login.activitys.LoginActivity;

public interface PlateDetailsView {

    void onItemSelected(int i);

    void navigateToLogin();

    void toggleFavorite();
}
