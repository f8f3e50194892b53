package com.tortatix.a9vg.forum.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import com.obvadex.base.utils.ListUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.fragments.BaseFragment;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.forum.activitys.ForumPlateDetailsActivity;
import com.tortatix.a9vg.forum.adapters.ForumPlateListAdapter;
import com.tortatix.a9vg.forum.beans.ForumPlatformListBean;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import java.util.List;

public interface ForumPlateView {

    void onLayoutStatus(int status);

    void onLoginRequired();

    void showPlates(final List<ForumPlatformListBean.DataBean> list);

    void loadPlates();
}
