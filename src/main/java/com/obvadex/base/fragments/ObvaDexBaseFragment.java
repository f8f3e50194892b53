/*
 * Base fragment that builds its view in onCreateView, binds it with ButterKnife and then runs the
 * setup hooks in onActivityCreated. When fragmentState() returns true, the root is a ViewAnimator
 * with loading, content, temporary no-data and temporary error children; showLayoutStatus switches
 * between them by index, inflating the no-data and error stubs on first use. The error page's
 * refresh button leads back to the loading page and onRefreshViewData. Visibility hints, together
 * with the isFragmentVisible and isFirstInit flags, drive onFragmentVisibleChange. onResume and
 * onPause resume and pause image requests, and onDestroyView releases the EventBus registration,
 * the presenter and the view binding.
 */
package com.obvadex.base.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvadex.base.R;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.presenter.ObvaDexIView;
import com.obvadex.base.utils.L;

import org.greenrobot.eventbus.EventBus;

public abstract class ObvaDexBaseFragment extends Fragment implements ObvaDexIView {

    /**
     * Root view returned by onCreateView; it is null before that and after onDestroyView, and
     * setUserVisibleHint uses the null to tell whether the view exists yet.
     */
    public View mContextView;
    /**
     * Set only when fragmentState() is true; its children are loading 0, content 1, temporary
     * no-data 2 and temporary error 3, in the inflate order of initLayout, and showLayoutStatus
     * relies on these indices.
     */
    private ViewAnimator mViewAnimator;
    private Unbinder unbinder;
    /**
     * While false, a visible hint or a pending visible flag in onActivityCreated reports visible;
     * onDestroyView resets it to false.
     */
    public boolean isFirstInit = false;

    /**
     * Set on any visible hint, even before the view exists, so onActivityCreated can deliver a
     * pending visible callback; cleared when an invisible change is reported.
     */
    private boolean isFragmentVisible;

    //创建时间,用来拼接tag
    public long createTime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        L.d(initTag(), "onCreateView");
        // The log line above runs before this assignment, so its tag still uses the old createTime
        // (0 on first creation); later tags end with this timestamp.
        createTime = System.currentTimeMillis();
        initLayout(inflater, container);
        // Must follow initLayout because binding needs mContextView; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, mContextView);
        return mContextView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        L.d(initTag(), "onActivityCreated");
        // Hooks run only after the view exists and is bound; initData receives the fragment
        // arguments, which may be null.
        initLoadingLayout();
        initToobarData();
        bindPresenter();
        initData(getArguments());

        // A visible hint that arrived before the view existed stopped at the null check in
        // setUserVisibleHint, so the visible callback is delivered here instead.
        if (isFragmentVisible && !isFirstInit) {
            onFragmentVisibleChange(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isFragmentVisible = true;
        }
        // Before the view is created only the flag is recorded, and no callback fires.
        if (mContextView == null) {
            return;
        }
        if (!isFirstInit && isVisibleToUser) {
            onFragmentVisibleChange(true);
            return;
        }
        if (isFragmentVisible) {
            onFragmentVisibleChange(false);
            isFragmentVisible = false;
        }
    }

    /**
     * 当Fragment可见状态改变的时候回调
     */
    protected void onFragmentVisibleChange(boolean visible) {

    }

    @Override
    public void onResume() {
        super.onResume();
        L.d(initTag(), "onResume");
        // getDefault() 取默认实例，isRegistered() 判断是否已注册，register() 注册
        if (isOpenEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Resumes this fragment's image requests, paired with the pause in onPause.
        ImageLoaderManager.instance().resume(this);
    }

    public void initLayout(LayoutInflater inflater, ViewGroup container) {
        if (fragmentState()) {
            mContextView = inflater.inflate(R.layout.obvadex_activity_base, container, false);
            mViewAnimator = ButterKnife.findById(mContextView, R.id.activity_base);
            // attachToRoot true appends each layout to the animator in turn, which fixes the child
            // indices that showLayoutStatus uses.
            inflater.inflate(getLoadingLayout(), mViewAnimator, true);
            inflater.inflate(getContentLayout(), mViewAnimator, true);
            inflater.inflate(getTemporaryNoDataLayout(), mViewAnimator, true);
            inflater.inflate(getTemporaryErrorLayout(), mViewAnimator, true);
        } else {
            // Plain mode has no animator, so showLayoutStatus and initErrorCotinueLoad return
            // early.
            mContextView = inflater.inflate(getContentLayout(), container, false);
        }
    }

    @Override
    public String initTag() {
        // For example, class HomeFragment with createTime 12345 gives the tag "HomeFragment12345".
        return getClass().getSimpleName() + createTime;
    }

    @Override
    public void intent2Activity(Class clazz) {
        // getContext() returns the host activity, so the new activity is started from it and not
        // through the fragment.
        Intent intent = new Intent(getContext(), clazz);
        getContext().startActivity(intent);
    }

    @Override
    public void intent2Activity(Class clazz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clazz);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    @Override
    public void intent2Activity(Class clazz, int requestCode) {
        Intent intent = new Intent(getContext(), clazz);
        // Started through the fragment, so the result is delivered to this fragment's
        // onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void intent2Activity(Class clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getContext(), clazz);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showLayoutStatus(int status) {
        if (!fragmentState()) {
            return;
        }
        if (mViewAnimator == null) {
            return;
        }
        // Returns when the page is already shown, so the stubs are not touched again and the
        // refresh button is not rewired.
        if (mViewAnimator.getDisplayedChild() == status) {
            return;
        }
        // 2：无数据页面，3：错误页面
        if (status == 2) {
            ViewStub stub = mViewAnimator.findViewById(R.id.vs_obvadex_temporary_nodata);
            if (stub != null) {
                stub.setLayoutResource(getNoDataLayout());
                stub.inflate();
            }
        } else if (status == 3) {
            ViewStub stub = mViewAnimator.findViewById(R.id.vs_obvadex_temporary_error);
            if (stub != null) {
                stub.setLayoutResource(getErrorLayout());
                stub.inflate();
            }
            // Called on every switch to the error page, so the refresh button is wired even when
            // the stub was inflated earlier.
            initErrorCotinueLoad();
        }
        // For example, status 1 shows the content child; any status must be a valid child index.
        mViewAnimator.setDisplayedChild(status);
    }


    @Override
    public void initErrorCotinueLoad() {
        if (!fragmentState()) {
            return;
        }
        // Returns when the error layout has no view with the refresh button id.
        View view = mViewAnimator.findViewById(R.id.bt_error_data_refresh);
        if (view == null) {
            return;
        }
        // A click returns to the loading page before calling the hook, so the subclass can reload
        // and then call showLayoutStatus with 1, 2 or 3.
        view.setOnClickListener(v -> {
            // 0：loading页面
            showLayoutStatus(0);
            onRefreshViewData();
        });
    }

    /**
     * 点击错误页面的刷新按钮时回调
     */
    @Override
    public void onRefreshViewData() {

    }


    /**
     * 绑定MVP模式
     */
    @Override
    public void bindPresenter() {
    }

    /**
     * 初始化loading样式
     */
    @Override
    public void initLoadingLayout() {
    }

    /**
     * 初始化头部的TitleBar
     */
    @Override
    public void initToobarData() {
    }

    /**
     * 解绑MVP模式
     */
    @Override
    public void unBindPresenter() {
    }

    @Override
    public boolean isOpenEventBus() {
        // EventBus is off by default; subclasses return true to have onResume register them.
        return false;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * 返回错误页面的layout
     */
    @Override
    public int getErrorLayout() {
        return R.layout.obvadex_base_error;
    }

    /**
     * 返回loading页面的layout
     */
    @Override
    public int getLoadingLayout() {
        return R.layout.obvadex_base_loading;
    }

    /**
     * 返回无数据页面的layout
     */
    @Override
    public int getNoDataLayout() {
        return R.layout.obvadex_base_nodata;
    }

    /**
     * 返回网络请求失败，允许加入临时View的layout
     */
    @Override
    public int getTemporaryErrorLayout() {
        return R.layout.obvadex_base_temporary_error;
    }

    /**
     * 返回网络请求无数据，允许加入临时View的layout
     */
    @Override
    public int getTemporaryNoDataLayout() {
        return R.layout.obvadex_base_temporary_nodata;
    }

    /**
     * 显示一个Fragment
     */
    @Override
    public void showFragment(Fragment fragment) {
        // These helpers use the activity's support fragment manager, not the child manager, so the
        // fragments they show, hide, add or replace belong to the host activity.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.show(fragment);
        ft.commit();
    }

    /**
     * 隐藏一个Fragment
     */
    @Override
    public void hideFragment(Fragment fragment) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.hide(fragment);
        ft.commit();
    }

    /**
     * 增加一个Fragment
     */
    @Override
    public void addFragment(int container, Fragment fragment, @Nullable String tag) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.add(container, fragment, tag);
        ft.commit();
    }

    /**
     * 替换一个Fragment
     */
    @Override
    public void replaceFragment(int container, Fragment fragment) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(container, fragment);
        ft.commit();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the image requests that onResume resumed.
        ImageLoaderManager.instance().pause(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        L.d(initTag(), "onDestroyView");
        // isRegistered() 判断是否已注册，unregister() 取消注册
        if (isOpenEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unBindPresenter();
        unbinder.unbind();
        // Resetting the flag and dropping the view makes setUserVisibleHint return early until
        // onCreateView runs again.
        isFirstInit = false;
        mContextView = null;
    }

    /**
     * 是否需要改造成状态布局
     */
    @Override
    public boolean fragmentState() {
        // Default false selects the plain content layout; subclasses return true to get the
        // loading, no-data and error pages.
        return false;
    }
}
