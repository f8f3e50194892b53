/*
 * Base activity that runs a fixed setup sequence in onCreate and can wrap the subclass content in
 * a ViewAnimator of page states (loading, content, no data, error). Subclasses supply layouts and
 * override hook methods. onCreate sets the content view, then the custom action bar, ButterKnife
 * bindings, the loading hook, the presenter and finally the intent extras; onDestroy releases
 * EventBus, bindings and presenter in turn. showLayoutStatus switches between state children,
 * inflating the no-data and error stubs on first use, and wires the error page's refresh button to
 * onRefreshViewData. The class also offers navigation, fragment-transaction and foreground-check
 * helpers.
 */
package com.obvadex.base.activitys;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvadex.base.R;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.presenter.ObvaDexIView;
import com.obvadex.base.utils.L;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class ObvaDexBaseActivity extends AppCompatActivity implements ObvaDexIView {
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    @Nullable
    private Unbinder unbinder;
    /**
     * Milliseconds since the epoch when onCreate ran; initTag appends it so two instances of the
     * same class log under different tags.
     */
    public long createTime;
    /**
     * Custom action bar view inflated in initActionBar from getActionBarLayout; it is created even
     * when there is no support action bar, so subclasses can still look up views in it after
     * onCreate.
     */
    public View actionbarView;
    /**
     * 页面状态子分页布局
     */
    private ViewAnimator mViewAnimator;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        L.d(initTag(), "onCreate");
        createTime = System.currentTimeMillis();
        // Registers only when the subclass opts in through isOpenEventBus and this instance is not
        // already subscribed.
        if (isOpenEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: the content view must exist before initActionBar and ButterKnife.bind
        // look up views, and bindings and presenter must be ready before initData gets the extras,
        // which are null when the intent carries none.
        initLayout();
        initActionBar();
        unbinder = ButterKnife.bind(this);
        initLoadingLayout();
        bindPresenter();
        initData(getIntent().getExtras());
        initToobarData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.d(initTag(), "onResume");
        // Paired with the pause call in onPause.
        ImageLoaderManager.instance().resume(this);
    }

    /**
     * 页面初始化是否启用子布局模式
     *
     * @return false ：关闭
     */
    @Override
    public boolean fragmentState() {
        return false;
    }

    /**
     * 初始化视图
     */
    private void initLayout() {
        // In state mode the subclass content goes inside the base layout's ViewAnimator instead of
        // directly into the window.
        if (fragmentState()) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            if (inflater == null) return;

            View mRootView = inflater.inflate(R.layout.obvadex_activity_base, null, false);

            mViewAnimator = ButterKnife.findById(mRootView, R.id.activity_base);

            // Each inflate attaches to the animator in call order, so the children are, by index:
            // loading, content, temporary no-data, temporary error, as long as each layout adds
            // one top-level view; showLayoutStatus relies on these indexes.
            inflater.inflate(getLoadingLayout(), mViewAnimator, true);

            inflater.inflate(getContentLayout(), mViewAnimator, true);

            inflater.inflate(getTemporaryNoDataLayout(), mViewAnimator, true);

            inflater.inflate(getTemporaryErrorLayout(), mViewAnimator, true);
            setContentView(mRootView);

        } else {
            // Without state mode mViewAnimator stays null, so showLayoutStatus does nothing.
            setContentView(getContentLayout());
        }
    }

    /**
     * 初始化actionBar
     */
    private void initActionBar() {

        // The custom view is stretched to fill the bar and centred.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);

        ActionBar actionBar = getSupportActionBar();

        actionbarView = View.inflate(this, getActionBarLayout(), null);

        // With no support action bar in the theme, the method returns here; actionbarView is
        // already inflated but never attached.
        if (actionBar == null) return;

        actionBar.setCustomView(actionbarView, layoutParams);

        actionBar.setDisplayShowCustomEnabled(true);//显示自定义布局
        actionBar.setDisplayShowHomeEnabled(false);// 不显示系统图标
        actionBar.setDisplayHomeAsUpEnabled(false); //不显示系统返回图标
        actionBar.setDisplayShowTitleEnabled(false); //不显示应用名称 
        // Zero elevation removes the shadow under the bar.
        actionBar.setElevation(0);
    }

    /**
     * 得到actionBar布局文件
     *
     * @return actionBar布局id
     */
    protected int getActionBarLayout() {
        return R.layout.obvadex_actionbar;
    }

    /**
     * 跳转Activity
     *
     * @param clazz
     */
    @Override
    public void intent2Activity(Class clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * 跳转Activity
     *
     * @param clazz
     */
    @Override
    public void intent2Activity(Class clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 跳转Activity
     *
     * @param clazz
     */
    @Override
    public void intent2Activity(Class clazz, int requestCode) {
        // The result comes back through onActivityResult with this requestCode.
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    /**
     * 跳转Activity
     *
     * @param clazz
     */
    @Override
    public void intent2Activity(Class clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 定义log
     */
    @Override
    public String initTag() {
        // For example, MainActivity created at 1000 ms logs under MainActivity1000.
        return getClass().getSimpleName() + createTime;
    }

    /**
     * 页面销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        L.d(initTag(), "onDestroy");
        // Unsubscribes only if subscribed, matching the check in onCreate.
        if (isOpenEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Views are unbound before the presenter is detached.
        unbinder.unbind();
        unBindPresenter();
    }

    /**
     * 默认的错误布局
     *
     * @return 错误页面
     */
    @Override
    public int getErrorLayout() {
        return R.layout.obvadex_base_error;
    }

    /**
     * 默认加载数据的页面
     *
     * @return 默认加载布局
     */
    @Override
    public int getLoadingLayout() {
        return R.layout.obvadex_base_loading;
    }

    /**
     * 默认数据为空显示布局
     *
     * @return 默认的数据为空显示的布局资源id
     */
    @Override
    public int getNoDataLayout() {
        return R.layout.obvadex_base_nodata;
    }

    /**
     * 继续加载的布局
     *
     * @return 继续加载的布局
     */
    @Override
    public int getTemporaryErrorLayout() {
        return R.layout.obvadex_base_temporary_error;
    }

    /**
     * 暂无数据对应的布局
     *
     * @return 暂无数据对应的布局
     */
    @Override
    public int getTemporaryNoDataLayout() {
        return R.layout.obvadex_base_temporary_nodata;
    }

    /**
     * 切换页面状态
     *
     * @param layoutId 要显示的子布局序号（0 内容，2 无数据，3 错误）
     */
    @Override
    public void showLayoutStatus(int layoutId) {
        // Works only in state mode, with the animator built by initLayout; asking for the child
        // already shown does nothing.
        if (!fragmentState()) {
            return;
        }
        if (mViewAnimator == null) return;

        if (mViewAnimator.getDisplayedChild() == layoutId) return;

        // Index 2 is the no-data child. Its ViewStub is filled with getNoDataLayout on first use;
        // after inflate the stub leaves the hierarchy, so later lookups return null and the layout
        // is inflated only once.
        if (layoutId == 2) {
            //无数据状态
            ViewStub mViewStub = mViewAnimator.findViewById(R.id.vs_obvadex_temporary_nodata);
            if (mViewStub != null) {
                mViewStub.setLayoutResource(getNoDataLayout());
                mViewStub.inflate();
            }
        } else if (layoutId == 3) {
            //错误状态
            ViewStub mViewStub = mViewAnimator.findViewById(R.id.vs_obvadex_temporary_error);
            // Same one-time stub inflation, using getErrorLayout, after which the refresh button
            // is wired.
            if (mViewStub != null) {
                mViewStub.setLayoutResource(getErrorLayout());
                mViewStub.inflate();
            }
            //刷新数据
            initErrorCotinueLoad();
        }
        // Trace for 3: initErrorCotinueLoad may switch to child 0 through a nested call, and this
        // line then shows child 3, so the error page ends up visible.
        mViewAnimator.setDisplayedChild(layoutId);
    }

    /**
     * 初始化错误页面数据刷新操作
     */
    @Override
    public void initErrorCotinueLoad() {
        if (!fragmentState()) {
            return;
        }
        // The id is searched across all animator children, so nothing is wired until a child
        // containing that id exists.
        View initErrorView = mViewAnimator.findViewById(R.id.bt_error_data_refresh);

        if (initErrorView == null) return;

        // Switches to child 0; when this runs from showLayoutStatus(3), the caller replaces it
        // with child 3 right after.
        showLayoutStatus(0);

        // A click goes back to child 0 and then asks the subclass to reload through
        // onRefreshViewData.
        initErrorView.setOnClickListener(v -> {
            showLayoutStatus(0);
            onRefreshViewData();
        });
    }

    /**
     * 需子类覆写
     * 判断是否启用eventBus
     *
     * @return true 启用  false 禁用
     */
    @Override
    public boolean isOpenEventBus() {
        return false;
    }

    /**
     * 隐藏ActionBar
     */
    protected void hideActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * 显示ActionBar
     */
    protected void showActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }
    }

    /**
     * 显示fragment
     *
     * @param show 被显示的fragment
     */
    @Override
    public void showFragment(Fragment show) {
        // Each fragment helper commits its own transaction; commit runs asynchronously and throws
        // IllegalStateException if called after the activity state has been saved.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.show(show);
        fragmentTransaction.commit();
    }

    /**
     * 隐藏fragment
     *
     * @param hide 被隐藏的fragment
     */
    @Override
    public void hideFragment(Fragment hide) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.hide(hide);
        fragmentTransaction.commit();
    }

    /**
     * 添加一个fragment
     *
     * @param containerViewId id
     * @param fragment        fragment
     * @param tag             tag
     */
    @Override
    public void addFragment(@IdRes int containerViewId, Fragment fragment, @Nullable String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(containerViewId, fragment, tag);
        fragmentTransaction.commit();
    }

    /**
     * 替换一个fragment
     *
     * @param containerViewId id
     * @param fragment        fragment
     */
    @Override
    public void replaceFragment(@IdRes int containerViewId, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(containerViewId, fragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ImageLoaderManager.instance().pause(this);
    }

    /**
     * 判断应用是在前台还是后台
     *
     * @return true 前台， false后台
     */
    public boolean isAppOnForeground() {
        //获取ActivityManager
        ActivityManager activityManager = (ActivityManager) getApplicationContext().
                getSystemService(Context.ACTIVITY_SERVICE);
        //拿到应用的包名
        String packageName = getApplicationContext().getPackageName();
        //get the info from the ActivityManager
        List<ActivityManager.RunningAppProcessInfo> appProcesses = null;
        // getSystemService can return null; the list then stays null and the method answers false.
        if (activityManager != null) {
            appProcesses =
                    activityManager.getRunningAppProcesses();
        }

        if (appProcesses == null) return false;
        // Returns true only for a process named exactly like the package with
        // IMPORTANCE_FOREGROUND; any other importance, such as visible, counts as background.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            //the name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance ==
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 控制是否需要presenter
     */
    @Override
    public void bindPresenter() {

    }

    /**
     * 页面解除绑定presenter
     */
    @Override
    public void unBindPresenter() {

    }

    /**
     * 初始化加载布局（子类覆写此方法即可）
     */
    @Override
    public void initLoadingLayout() {

    }
    /**
     *  初始化toolbar描述
     */
    @Override
    public void initToobarData() {
    }

    /**
     * 刷新数据（需子类覆写）
     * <p>
     * 当该页面的视图呈现错误状态时的数据刷新操作回调
     */
    @Override
    public void onRefreshViewData() {
    }
}
