/*
 * Region picker. CheckRegionPresenter loads AddressBean items, and showRegions fills the list and
 * links FastIndexBar letters to the position findPositionByPinyin returns. A tapped item goes to
 * the presenter's selectRegion. applyRegion writes the chosen province and city into the saved
 * user info, returns RESULT_OK and closes the screen.
 */
package com.tortatix.a9vg.mine.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.adapters.BaseRecycleViewAdapter;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.beans.UserInfoBean;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.views.FastIndexBar;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.mvp.CheckRegionPresenter;
import com.tortatix.a9vg.mine.mvp.CheckRegionView;
import com.tortatix.a9vg.mine.adapters.CheckRegionListAdapter;
import com.tortatix.a9vg.mine.beans.AddressBean;

import java.util.List;

/**
 * 选择地区界面
 *
 */

public class CheckRegionActivity extends BaseActivity implements BaseRecycleViewAdapter.OnItemClickListener, CheckRegionView {

    @BindView(R.id.rcv_activity_check_region_list)
    RecyclerView rcvActivityCheckRegionList;
    @BindView(R.id.fib_activity_check_region_list)
    FastIndexBar fibActivityCheckRegionList;

    private CheckRegionListAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return createCheckRegionPresenter();
    }

    @Override
    public int getContentLayout() {
        return R.layout.actitivity_check_region;
    }

    @Override
    public void initToobarData() {
        super.initToobarData();
        setActionbarLeftIcon(R.drawable.icon_left_back);
        setActionbarTitleRes(R.string.activity_check_region_title);
    }

    /**
     * 创建 CheckRegionPresenter
     */
    protected CheckRegionPresenter createCheckRegionPresenter() {
        return new CheckRegionPresenter(this, this, initTag());
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        onBackPressed();
    }

    @Override
    public void initData(Bundle bundle) {
        rcvActivityCheckRegionList.setLayoutManager(new LinearLayoutManager(this));
        ((CheckRegionPresenter) getPresenter()).loadRegions();
    }

    @Override
    public void onLayoutStatus(int type) {
        showLayoutStatus(type);
    }

    @Override
    public void onLoginRequired() {
        intent2Activity(LoginActivity.class);
        overridePendingTransition(R.anim.bottom_in, 0);
    }

    @Override
    public void showRegions(List<AddressBean> beans) {
        // Adapter and click listener are set up once; later calls only replace the data.
        if(adapter == null){
            adapter = new CheckRegionListAdapter(this);
            rcvActivityCheckRegionList.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
        adapter.setData(beans);
        // The letter listener is reattached on each call and reads adapter when a letter changes,
        // so jumps use the current data.
        fibActivityCheckRegionList.setOnLetterChangeListener(letter -> rcvActivityCheckRegionList.scrollToPosition(adapter.findPositionByPinyin(letter)));
    }

    @Override
    public void onItemClick(Object item,int position, int itemType) {
        // Every item is cast to AddressBean; any other item type would throw ClassCastException
        // here.
        onRegionClick((AddressBean) item,position,itemType);
    }

    @Override
    public void applyRegion(AddressBean bean) {
        UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        // Creates the region object when the user has none, so the writes below never hit null.
        if (userInfo.region == null) {
            userInfo.region = new UserInfoBean.RegionBean();
        }
        // The country is a fixed value; only province and city come from the chosen bean.
        userInfo.region.country = "中国";
        userInfo.region.province = bean.provinceName;
        userInfo.region.city = bean.cityName;
        UserManager.getInstance().saveUserInfo(userInfo);
        // No intent data is returned; the caller can read the chosen region only from the saved
        // user info.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Only forwards the bean; applyRegion is the CheckRegionView callback that saves and closes.
     */
    public void onRegionClick(AddressBean bean,int position, int itemType) {
        ((CheckRegionPresenter) getPresenter()).selectRegion(bean);
    }
}
