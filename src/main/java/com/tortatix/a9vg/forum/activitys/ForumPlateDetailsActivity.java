/*
 * Shows one forum board with four post-list tabs and a favourite toggle, and returns the new
 * favourite state to the screen that opened it. initData reads the board extras, then builds a
 * ViewPager from the board id and ties the tab strip to it. The favourite icon and the new-post
 * button both send guests to login first. Logged-in users go to the presenter or to
 * NewForumActivity. toggleFavorite flips the local state and marks it changed, and onBackPressed
 * reports the change back only when one happened.
 */
package com.tortatix.a9vg.forum.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvadex.base.views.tablayout.SlidingTabLayout;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.tortatix.a9vg.forum.adapters.ForumPlateDetailsPagerAdapter;
import com.tortatix.a9vg.forum.presenter.PlateDetailsPresenter;
import com.tortatix.a9vg.forum.presenter.PlateDetailsView;
import com.tortatix.a9vg.login.activitys.LoginActivity;

/**
 * 论坛版块详情
 */

public class ForumPlateDetailsActivity extends BaseActivity implements PlateDetailsView {

    @BindView(R.id.stl_forum_late_details)
    SlidingTabLayout stlForumLateDetails;
    @BindView(R.id.vp_forum_plate_details)
    ViewPager vpForumPlateDetails;
    /**
     * Tab labels given to the pager adapter. With four tabs, the offscreen limit of 4 set in
     * initData keeps every page alive once it has been created.
     */
    private String[] tabTitles = {"最后回复", "最新发布", "精华帖", "置顶帖"};
    private String plateId, plateName;//版块id,名称
    /**
     * 0 shows the empty favourite icon and any other value shows the filled one. toggleFavorite
     * treats only 1 as favourited, so any other value becomes 1.
     */
    private int favoriteState;//是否收藏
    /**
     * These are read from the extras and sent back unchanged in the result, so the caller can find
     * the row (outer list, inner list) to update.
     */
    private int position, outPosition;//返回的数据角标

    /**
     * The favourite icon is placed in the action bar only when this is 0, its default when the
     * extra is missing.
     */
    private int fromType;
    /**
     * Set by toggleFavorite and never cleared. Toggling twice returns to the starting state but
     * still sends a result.
     */
    private boolean favoriteChanged;//收藏是否改变过

    @Override
    protected BasePresenter createPresenter() {
        return createDetailsPresenter();
    }

    protected PlateDetailsPresenter createDetailsPresenter() {
        return new PlateDetailsPresenter(this, this, initTag());
    }

    @Override
    public void initToobarData() {
        super.initToobarData();
        setActionbarLeftIcon(R.drawable.icon_left_back);
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        // The back arrow goes through onBackPressed so that the favourite result is set before
        // finishing.
        onBackPressed();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Guests are sent to login with a bottom slide-in, and the presenter is not called.
        if (!UserManager.getInstance().isLogin()) {//未登录
            intent2Activity(LoginActivity.class);
            overridePendingTransition(R.anim.bottom_in, 0);
            return;
        }
        ((PlateDetailsPresenter) getPresenter()).changeFavorite(plateId, favoriteState);
    }

    @Override
    public void initData(Bundle bundle) {
        // With no bundle every field keeps its default: plateId and plateName stay null, and
        // fromType 0 still shows the favourite icon.
        if (bundle != null) {
            plateId = bundle.getString("Id", "");
            plateName = bundle.getString("Name", "");
            favoriteState = bundle.getInt("isFavorite", 0);
            position = bundle.getInt("position", 0);//第二级列表角标
            outPosition = bundle.getInt("outPosition", 0);//第一级列表角标
            fromType = bundle.getInt("FromType", 0);
        }
        setActionbarTitle(plateName);
        // The board name is tried first, and an empty or null name is replaced by the fixed title
        // resource.
        if (TextUtils.isEmpty(plateName)) {
            setActionbarTitleRes(R.string.activity_forum_plate_details_title);
        }
        if (fromType == 0) {
            setActionbarRightIcon(favoriteState == 0 ? R.drawable.icon_news_uncollect : R.drawable.icon_news_collect);
        }
        ForumPlateDetailsPagerAdapter adapter = new ForumPlateDetailsPagerAdapter(getSupportFragmentManager(), plateId);
        adapter.setTitles(tabTitles);
        vpForumPlateDetails.setOffscreenPageLimit(4);
        vpForumPlateDetails.setAdapter(adapter);
        // The tab strip is attached after the adapter is set, so it can read the four titles from
        // the pager.
        stlForumLateDetails.setViewPager(vpForumPlateDetails);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_forum_plate_details;
    }

    @Override
    public void onItemSelected(int i) {

    }

    @OnClick(R.id.iv_forum_plate_details_new_forum)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_forum_plate_details_new_forum://发帖
                if (!UserManager.getInstance().isLogin()) {//未登录
                    intent2Activity(LoginActivity.class);
                    overridePendingTransition(R.anim.bottom_in, 0);
                    return;
                }
                // The board id goes under "Id", the key NewForumActivity reads as forumId. With no
                // "type" extra that screen opens in new-thread mode.
                Bundle bundle = new Bundle();
                bundle.putString("Id", plateId);
                intent2Activity(NewForumActivity.class, bundle);
                break;
        }
    }

    @Override
    public void navigateToLogin() {
        intent2Activity(LoginActivity.class);
        overridePendingTransition(R.anim.bottom_in, 0);
    }

    @Override
    public void toggleFavorite() {
        // Example: favoriteState 1 becomes 0 with the removed toast and the empty icon. 0, or any
        // other value, becomes 1 with the filled icon.
        favoriteChanged = true;
        if (favoriteState == 1) {
            favoriteState = 0;
            ToastUtils.showToast("取消收藏成功");
        } else {
            favoriteState = 1;
            ToastUtils.showToast("收藏成功");
        }
        setActionbarRightIcon(favoriteState == 0 ? R.drawable.icon_news_uncollect : R.drawable.icon_news_collect);
    }

    @Override
    public void onBackPressed() {
        // Without a change no result is set, so the caller gets the default cancelled result.
        if (favoriteChanged) {
            Intent intent = new Intent();
            intent.putExtra("isFavorite", favoriteState);
            intent.putExtra("position", position);//第二级列表角标
            intent.putExtra("outPosition", outPosition);//第一级列表角标
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
