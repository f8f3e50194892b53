package com.obvadex.base.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * What ObvaDexBaseActivity and ObvaDexBaseFragment offer their subclasses, and the two hooks
 * (getContentLayout, initData) that each subclass fills in.
 */
public interface ObvaDexIView {
    int getContentLayout();

    void initData(Bundle bundle);

    boolean fragmentState();

    String initTag();

    boolean isOpenEventBus();

    void intent2Activity(Class clazz);

    void intent2Activity(Class clazz, Bundle bundle);

    void intent2Activity(Class clazz, int requestCode);

    void intent2Activity(Class clazz, Bundle bundle, int requestCode);

    int getErrorLayout();

    int getLoadingLayout();

    int getNoDataLayout();

    int getTemporaryErrorLayout();

    int getTemporaryNoDataLayout();

    void showLayoutStatus(int layoutId);

    void initErrorCotinueLoad();

    void onRefreshViewData();

    void bindPresenter();

    void unBindPresenter();

    void initLoadingLayout();

    void initToobarData();

    void showFragment(Fragment show);

    void hideFragment(Fragment hide);

    void addFragment(int containerViewId, Fragment fragment, String tag);

    void replaceFragment(int containerViewId, Fragment fragment);

    /** A custom analytics event; the app's BaseActivity sends it, other screens send none. */
    default void onBIDiyEvent(Context context, String eventId) {
    }
}
