package com.tortatix.a9vg.mine.mvp;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.beans.UserInfoBean;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.views.FastIndexBar;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.adapters.CheckRegionListAdapter;
import com.tortatix.a9vg.mine.beans.AddressBean;
import java.util.List;

public interface CheckRegionView {

    void onLayoutStatus(int type);

    void onLoginRequired();

    void showRegions(List<AddressBean> beans);

    void applyRegion(AddressBean bean);
}
