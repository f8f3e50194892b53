/*
 * Gives callers one shared entry point for loading images into views and for hiding views,
 * clearing memory, pausing and resuming loading, forwarding each request to an
 * IImageLoaderstrategy. Each call to getLoaderstrategy builds a fresh ImageLoader and initializes
 * it with the given Activity, FragmentActivity, Fragment or Context, so the manager holds no
 * loader between calls. The overloads differ only in which of these the loader is initialized
 * with. getDefaultOptions builds the ImageLoaderOptions that showImage expects.
 */
package com.obvadex.base.managers;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.obvadex.base.glide.IImageLoaderstrategy;
import com.obvadex.base.glide.ImageLoader;
import com.obvadex.base.glide.ImageLoaderOptions;

public class ImageLoaderManager {

    /**
     * Created lazily by instance(); with the constructor private, this is the only instance handed
     * out.
     */
    private static ImageLoaderManager sInstance;

    private ImageLoaderManager() {

    }

    /**
     * 获取单例对象
     *
     * @return 返回实例对象
     */
    public static ImageLoaderManager instance() {
        // The outer check skips locking once the instance exists; the inner one, under the class
        // lock, stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (ImageLoaderManager.class) {
                if (sInstance == null) {
                    sInstance = new ImageLoaderManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取默认的图片加载配置（开启渐显）
     *
     * @param imageView    显示的图片
     * @param url          图片路径
     */

    public static ImageLoaderOptions getDefaultOptions(@NonNull ImageView imageView, @NonNull String url) {
        // Options for the given view and URL with cross-fade switched on; everything else is left
        // at the builder's defaults.
        return new ImageLoaderOptions
                .Builder(imageView, url)
                .isCrossFade(true)
                .build();
    }

    /**
     * Java picks among these overloads by the argument's static type, so a FragmentActivity
     * declared as such reaches the FragmentActivity version rather than the Activity one.
     */
    private IImageLoaderstrategy getLoaderstrategy(Activity activity) {
        ImageLoader loader = new ImageLoader();
        loader.init(activity);
        return loader;
    }

    private IImageLoaderstrategy getLoaderstrategy(FragmentActivity activity) {
        ImageLoader loader = new ImageLoader();
        loader.init(activity);
        return loader;
    }

    /**
     * Fragment here is the support-library class from the import, not the framework one.
     */
    private IImageLoaderstrategy getLoaderstrategy(Fragment fragment) {
        ImageLoader loader = new ImageLoader();
        loader.init(fragment);
        return loader;
    }

    private IImageLoaderstrategy getLoaderstrategy(Context context) {
        ImageLoader loader = new ImageLoader();
        loader.init(context);
        return loader;
    }


    /**
     * The options carry both the target ImageView and the URL, so no view is passed separately.
     */
    public void showImage(Activity activity,
                          @NonNull ImageLoaderOptions builder) {
        if (getLoaderstrategy(activity) != null) {
            getLoaderstrategy(activity).showImage(builder);
        }
    }

    public void showImage(Context context,
                          @NonNull ImageLoaderOptions builder) {
        if (getLoaderstrategy(context) != null) {
            getLoaderstrategy(context).showImage(builder);
        }
    }

    public void showImage(FragmentActivity activity,
                          @NonNull ImageLoaderOptions builder) {
        if (getLoaderstrategy(activity) != null) {
            getLoaderstrategy(activity).showImage(builder);
        }
    }

    public void showImage(Fragment fragment,
                          @NonNull ImageLoaderOptions builder) {
        if (getLoaderstrategy(fragment) != null) {
            getLoaderstrategy(fragment).showImage(builder);
        }
    }

    /**
     * 隐藏View 如隐藏ImageView ,layout
     *
     * @param context context
     */
    public void hideImage(Context context, @NonNull View view, int visibility) {
        // visibility is forwarded unchanged, so it should be one of the View visibility constants
        // such as View.GONE.
        if (getLoaderstrategy(context) != null) {
            getLoaderstrategy(context).hideImage(view, visibility);
        }
    }

    /**
     * 清空内存缓存
     *
     * @param context context
     */
    public void cleanMemory(Context context) {
        // The context both initializes the loader and is handed to its cleanMemory call.
        getLoaderstrategy(context).cleanMemory(context);
    }


    /**
     * 停止加载
     *
     * @param context context
     */
    public void pause(Context context) {
        // The same context used to initialize the loader is passed to its pause call.
        if (getLoaderstrategy(context) != null) {
            getLoaderstrategy(context).pause(context);
        }
    }

    public void pause(Activity activity) {
        if (getLoaderstrategy(activity) != null) {
            getLoaderstrategy(activity).pause(activity);
        }
    }

    /**
     * 停止所有加载
     *
     * @param activity activity
     */
    public void pause(FragmentActivity activity) {
        // A FragmentActivity argument selects the FragmentActivity init, not the Activity one.
        if (getLoaderstrategy(activity) != null) {
            getLoaderstrategy(activity).pause(activity);
        }
    }

    /**
     * 停止加载
     *
     * @param fragment fragment
     */
    public void pause(Fragment fragment) {
        if (getLoaderstrategy(fragment) != null) {
            getLoaderstrategy(fragment).pause(fragment);
        }
    }

    /**
     * 重新加载
     *
     * @param context context
     */
    public void resume(Context context) {
        // The same context used to initialize the loader is passed to its resume call.
        if (getLoaderstrategy(context) != null) {
            getLoaderstrategy(context).resume(context);
        }
    }

    public void resume(Activity activity) {
        if (getLoaderstrategy(activity) != null) {
            getLoaderstrategy(activity).resume(activity);
        }
    }

    /**
     * 重新加载
     *
     * @param activity activity
     */
    public void resume(FragmentActivity activity) {
        if (getLoaderstrategy(activity) != null) {
            getLoaderstrategy(activity).resume(activity);
        }
    }

    /**
     * 重新加载
     *
     * @param fragment fragment
     */
    public void resume(Fragment fragment) {
        // The fragment is used both to initialize the loader and as the argument to resume.
        if (getLoaderstrategy(fragment) != null) {
            getLoaderstrategy(fragment).resume(fragment);
        }
    }
}
