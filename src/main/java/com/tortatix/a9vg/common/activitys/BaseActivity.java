/*
 * Base activity that supplies a presenter, a shared action bar, loading/error/no-data layouts,
 * analytics calls and background tracking. Subclasses override createPresenter, which
 * bindPresenter calls once; unBindPresenter detaches the view from it. The action bar setters work
 * only after actionbarView is inflated, and they route clicks to the overridable onLeftClick,
 * onRightClick, onRightSecondClick and onRightThirdClick hooks. showLayoutStatus folds statuses 4,
 * 5 and 6 into the error layout and then fills in the message, icon and button text for the
 * original status. onResume and onStop use isForeground to notice when the app returns from or
 * goes to the background.
 */
package com.tortatix.a9vg.common.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.base.activitys.ObvaDexBaseActivity;
import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.L;
import com.obvadex.donewssdk.agent.ObvadexAgent;
import com.qincis.slideback.SlideBackHelper;
import com.umeng.analytics.MobclickAgent;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.config.AppConfig;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.EventBusManager;
import com.tortatix.a9vg.common.services.AppSettingService;

public abstract class BaseActivity<P extends BasePresenter> extends ObvaDexBaseActivity {

    /**
     * Stays null unless a subclass overrides createPresenter.
     */
    private P presenter;

    @Override
    public void bindPresenter() {
        super.bindPresenter();
        // The null check keeps an existing presenter if bindPresenter runs again.
        if (presenter == null) {
            this.presenter = createPresenter();
        }
    }

    @Override
    public void unBindPresenter() {
        super.unBindPresenter();
        // The null check is needed because the default createPresenter returns null.
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
    }

    /**
     * Default gives no presenter; subclasses override it to return the presenter that getPresenter
     * will hand back.
     */
    protected P createPresenter() {
        return null;
    }

    protected P getPresenter() { //获取Presenter
        return this.presenter;
    }

    @Override
    protected int getActionBarLayout() {
        return R.layout.actionbar_common;
    }
    @Override
    public void initToobarData() {
        super.initToobarData();
        // Subclasses can return false from isStatusBarEnabled to skip the white status bar.
        if (isStatusBarEnabled()) {
            EventBusManager.getInstance().setStatusBar(this, Color.WHITE);
        }
    }

    @Override
    public void initLoadingLayout() {
        super.initLoadingLayout();
        // Only runs when fragmentState() is true, and it returns quietly if the loading layout has
        // no iv_base_loading view.
        if (fragmentState()) {
            ImageView imageView = findViewById(R.id.iv_base_loading);
            if (imageView == null) {
                return;
            }
            // Loads the loading drawable as a GIF so it animates.
            ImageLoaderOptions options = new ImageLoaderOptions.Builder(imageView, R.drawable.icon_common_loading)
                    .setChangeDecodeFormat(false)
                    .asGif(true)
                    .build();
            ImageLoaderManager.instance().showImage(this, options);
        }
    }

    protected boolean isStatusBarEnabled() {
        return true;
    }


    protected void setActionbarLeftText(@StringRes int titleRes, @ColorInt int color) {
        // actionbarView is null until the action bar layout is inflated, so calls made earlier do
        // nothing; the same guard is used by each action bar setter below.
        if (actionbarView == null) {
            return;
        }
        TextView textView = actionbarView.findViewById(R.id.tv_actionbar_common_left);
        textView.setVisibility(View.VISIBLE);
        textView.setText(titleRes);
        textView.setTextColor(color);
        // The left text and left icon both call onLeftClick, so one override handles both.
        textView.setOnClickListener(v -> onLeftClick());
    }

    /**
     * Empty by default; subclasses override it to react to the left action bar item.
     */
    protected void onLeftClick() {
    }

    protected void setActionbarLeftIcon(@DrawableRes int iconRes) {
        if (actionbarView == null) {
            return;
        }
        ImageView leftIv = actionbarView.findViewById(R.id.iv_actionbar_common_left);
        leftIv.setVisibility(View.VISIBLE);
        leftIv.setImageResource(iconRes);
        leftIv.setOnClickListener(v -> onLeftClick());
    }

    protected void setActionbarBackgroundColor(@ColorInt int color) {
        if (actionbarView == null) {
            return;
        }
        RelativeLayout llLayout = actionbarView.findViewById(R.id.ll_actionbar_common_layout);
        llLayout.setBackgroundColor(color);
    }

    protected void setActionbarTitle(String title) {
        if (actionbarView == null) {
            return;
        }
        TextView titleTv = actionbarView.findViewById(R.id.tv_actionbar_common_title);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(title);
    }

    protected void setActionbarTitleAndColor(String title, @ColorInt int color) {
        if (actionbarView == null) {
            return;
        }
        TextView titleTv = actionbarView.findViewById(R.id.tv_actionbar_common_title);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(title);
        titleTv.setTextColor(color);
    }

    protected void setActionbarTitleRes(@StringRes int titleRes) {
        if (actionbarView == null) {
            return;
        }
        TextView titleTv = actionbarView.findViewById(R.id.tv_actionbar_common_title);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(titleRes);
    }

    protected void setActionbarRightText(@StringRes int titleRes, @ColorInt int color) {
        if (actionbarView == null) {
            return;
        }
        TextView rightTv = actionbarView.findViewById(R.id.tv_actionbar_common_right);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(titleRes);
        rightTv.setTextColor(color);
        // The right text and right icon share onRightClick; the second and third right icons have
        // their own hooks.
        rightTv.setOnClickListener(v -> onRightClick());
    }

    protected void onRightClick() {
    }

    protected void setActionbarRightIcon(@DrawableRes int iconRes) {
        if (actionbarView == null) {
            return;
        }
        ImageView rightIv = actionbarView.findViewById(R.id.iv_actionbar_common_right);
        rightIv.setVisibility(View.VISIBLE);
        rightIv.setImageResource(iconRes);
        rightIv.setOnClickListener(v -> onRightClick());
    }

    protected void setActionbarRightSecondIcon(@DrawableRes int iconRes) {
        if (actionbarView == null) {
            return;
        }
        ImageView rightSecondIv = actionbarView.findViewById(R.id.iv_actionbar_common_right_second);
        rightSecondIv.setVisibility(View.VISIBLE);
        rightSecondIv.setImageResource(iconRes);
        rightSecondIv.setOnClickListener(v -> onRightSecondClick());
    }

    protected void onRightSecondClick() {
    }

    protected void setActionbarRightThirdIcon(@DrawableRes int iconRes) {
        if (actionbarView == null) {
            return;
        }
        ImageView rightThirdIv = actionbarView.findViewById(R.id.iv_actionbar_common_right_third);
        rightThirdIv.setVisibility(View.VISIBLE);
        rightThirdIv.setImageResource(iconRes);
        rightThirdIv.setOnClickListener(v -> onRightThirdClick());
    }

    protected void onRightThirdClick() {

    }

    /**
     * Looks the line up on the activity, not on actionbarView, and does nothing when it is
     * missing.
     */
    protected void setActionbarBottomLineVisible(boolean visible) {
        View bottomLineV = findViewById(R.id.v_actionbar_common_bottom_line);
        if (bottomLineV != null) {
            bottomLineV.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getLoadingLayout() {
        return R.layout.base_loading;
    }

    @Override
    public int getErrorLayout() {
        return R.layout.base_error;
    }

    @Override
    public int getNoDataLayout() {
        return R.layout.base_nodata;
    }

    public void showErrorLayout(String msg, @DrawableRes int iconRes) {
        // The error views belong to the error layout, so the texts are set only when
        // fragmentState() is true, and each missing view is skipped.
        if (fragmentState()) {
            TextView errorRootMsgTv = findViewById(R.id.tv_root_layout_error_msg);
            if (errorRootMsgTv != null) {
                errorRootMsgTv.setText(msg);
            }
            ImageView errorRootIconIv = findViewById(R.id.iv_root_layout_error_icon);
            if (errorRootIconIv != null) {
                errorRootIconIv.setImageResource(iconRes);
            }
        }
    }

    public void showNoDataMessage(String msg) {

        if (fragmentState()) {
            TextView noDataRootMessageTv = findViewById(R.id.tv_root_layout_no_data_msg);
            if (noDataRootMessageTv != null) {
                noDataRootMessageTv.setText(msg);
            }
        }
    }

    @Override
    public void showLayoutStatus(int layoutStatus) {
        // statuses 4, 5 and 6 are all shown with the error layout (3)
        int shownStatus = layoutStatus;
        if (shownStatus == 6 || shownStatus == 5 || shownStatus == 4) {
            shownStatus = 3;
        }
        super.showLayoutStatus(shownStatus);
        // Branches on the original status, not the folded one. Example: status 5 reaches super as
        // 3 but shows the network-error message with the no-network icon, and status 6 shows the
        // login prompt with the button text changed to a login action.
        if (layoutStatus == 4) {
            showErrorLayout("加载失败，请稍后重试", R.drawable.icon_base_error_un_response);
            setErrorRefreshText("重新加载");
        } else if (layoutStatus == 6) {
            showErrorLayout("暂未登录,请登录", R.drawable.icon_base_error_un_response);
            setErrorRefreshText("去登录");
        }else if (layoutStatus == 5) {
            showErrorLayout("网络异常，请稍后重试", R.drawable.icon_base_error_no_net);
            setErrorRefreshText("重新加载");
        } else if (layoutStatus == 3) {
            showErrorLayout("加载失败，请稍后重试", R.drawable.icon_base_error_un_response);
            setErrorRefreshText("重新加载");
        }
    }

    public void setErrorRefreshText(String content) {
        // Reads the error layout's refresh button as a TextView; nothing is set if the button is
        // not in the current layout.
        TextView reloadTv = findViewById(R.id.bt_error_data_refresh);
        if (reloadTv != null) {
            reloadTv.setText(content);
        }
    }

    /**
     * 程序是否在前台运行
     */
    public boolean isForeground;

    @Override
    protected void onResume() {
        // isForeground is per activity instance, so this runs on the first resume and again after
        // onStop finds the app in the background.
        if (!isForeground) {
            isForeground = true;
            L.i("界面", "程序从后台唤醒");
            if (AppConfig.serviceEnabled) {
                // From API 26 (O) on, starting a background service needs startForegroundService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(new Intent(this, AppSettingService.class));
                } else {
                    startService(new Intent(this, AppSettingService.class));
                }
            }
        }
        super.onResume();
        // The analytics resume calls come after super.onResume and carry the current user id;
        // onPause pairs them after super.onPause.
        ObvadexAgent.onAppResume(this, UserManager.getInstance().getUserId());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ObvadexAgent.onAppPause(this, UserManager.getInstance().getUserId());
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onStop() {
        // Only marks the activity as backgrounded and frees image memory when the whole app has
        // left the foreground, not when another of its activities covers this one.
        if (!isAppOnForeground()) {
            isForeground = false;
            L.i("界面", "程序进入后台");
            ImageLoaderManager.instance().cleanMemory(this);
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Image memory is freed before super.onDestroy, while the activity can still be passed as
        // a context.
        ImageLoaderManager.instance().cleanMemory(this);
        super.onDestroy();
    }

    /**
     * 清除调暗背景
     */
    public void clearDimming() {
        // Removes the dim flag and restores full opacity, undoing applyDimming.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    /**
     * 设置背景调暗
     */
    protected void applyDimming() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Makes the window 80% opaque and dims what lies behind it.
        params.alpha = 0.8f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 调暗背景
        getWindow().setAttributes(params);
    }

    /**
     * 统计自定义事件
     */
    @Override
    public void onBIDiyEvent(Context context, String eventId) {
        // Sends custom events through ObvadexAgent with the current user id attached.
        ObvadexAgent.onEvents(context, eventId, UserManager.getInstance().getUserId());
    }

    /**
     * 开启侧滑功能
     */
    protected void enableSwipeBack() {
        // Subclasses call this to turn on swipe-to-go-back for this activity.
        SlideBackHelper.getInstance().bind(this);
    }
}
