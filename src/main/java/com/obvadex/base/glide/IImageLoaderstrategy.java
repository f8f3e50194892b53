package com.obvadex.base.glide;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Image loading abstraction. The overloads take each host type so an implementation can tie
 * requests to that host's lifecycle.
 */
public interface IImageLoaderstrategy {
    /**
     * 显示图片的方法
     */
    void showImage(@NonNull ImageLoaderOptions imageLoaderOptions);

    /**
     * 隐藏图片的方法
     *
     * @param viewContainer ImageView
     * @param visibility    0:显示   8：隐藏
     */
    void hideImage(@NonNull View viewContainer, int visibility);

    /**
     * 内存清理
     */
    void cleanMemory(Context context);

    //初始化
    void init(Context context);

    /**
     * Each overload records a host used to build later requests.
     */
    void init(Activity activity);

    void init(FragmentActivity fragmentActivity);

    void init(Fragment fragment);

    //保证与生命周期同步内容
    void pause(Context context);

    /**
     * Call pause and resume in pairs from the host's lifecycle, as ObvaDexBaseFragment does in
     * onPause and onResume.
     */
    void pause(Activity activity);

    void pause(FragmentActivity activity);

    void pause(Fragment fragment);

    void resume(Context context);

    void resume(Activity activity);

    void resume(FragmentActivity activity);

    void resume(Fragment fragment);
}
