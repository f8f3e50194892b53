/*
 * Glide-backed image loader: init stores a host, and showImage turns an ImageLoaderOptions into
 * Glide RequestOptions, builds a request from that host and loads the image into the options'
 * view. The pause and resume overloads pass a host to Glide's request pausing, and cleanMemory
 * clears Glide's memory cache. A host must be stored with init before showImage; without one,
 * showImage returns without loading anything.
 */
package com.obvadex.base.glide;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.obvadex.base.utils.L;

import java.util.ArrayList;
import java.util.List;

public class ImageLoader implements IImageLoaderstrategy {
    /**
     * The init overloads set these fields independently, so more than one host can be stored;
     * getRequestManager takes the first non-null in the order context, fragmentActivity, fragment,
     * activity.
     */
    private Context context;
    private Activity activity;
    private FragmentActivity fragmentActivity;
    private Fragment fragment;


    @Override
    public void showImage(@NonNull ImageLoaderOptions options) {
        RequestOptions requestOptions = new RequestOptions();
        // -1 marks an unset placeholder or error drawable.
        if (options.getHolderDrawable() != -1) {
            requestOptions.placeholder(options.getHolderDrawable());
        }
        if (options.getErrorDrawable() != -1) {
            requestOptions.error(options.getErrorDrawable());
        }

        // DEFAULT leaves Glide's own strategy in place; SOURCE maps to DATA (the original data)
        // and RESULT to RESOURCE (the decoded, transformed result).
        if (options.getDiskCacheStrategy() != ImageLoaderOptions.DiskCacheStrategy.DEFAULT) {
            if (ImageLoaderOptions.DiskCacheStrategy.NONE == options.getDiskCacheStrategy()) {
                requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
            } else if (ImageLoaderOptions.DiskCacheStrategy.All == options.getDiskCacheStrategy()) {
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            } else if (ImageLoaderOptions.DiskCacheStrategy.SOURCE == options.getDiskCacheStrategy()) {
                requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
            } else if (ImageLoaderOptions.DiskCacheStrategy.RESULT == options.getDiskCacheStrategy()) {
                requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            }
        }

        if (options.isSkipMemoryCache()) {
            requestOptions.skipMemoryCache(true);
        }

        if (options.getImageSize() != null) {
            requestOptions.override(options.getImageSize().getWidth(), options.getImageSize().getHeight());
        }

        if (options.isCenterCrop()) {
            requestOptions.centerCrop();
        }

        // RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha channel.
        if (options.isChangeDecodeFormat()) {
            requestOptions.format(DecodeFormat.PREFER_RGB_565);
        }

        // The transformations are applied in list order; for example, center crop plus radius 10
        // plus circle gives CenterCrop, CenterCrop, RoundedCorners(10), CircleCrop.
        List<Transformation> transformations = new ArrayList<>();
        if (options.isCenterCrop()) {
            transformations.add(new CenterCrop());
        }

        // Blur needs a Context, so when only a fragment host is stored, no blur transformation is
        // added.
        if (options.isBlurImage()) {
            if (context != null) {
                transformations.add(new GlideBlurTransform(options.getBlurValue(), context));
            } else if (fragmentActivity != null) {
                transformations.add(new GlideBlurTransform(options.getBlurValue(), fragmentActivity));
            } else if (activity != null) {
                transformations.add(new GlideBlurTransform(options.getBlurValue(), activity));
            }
        }

        // The radius pair goes into the same list as the blur and circle transformations.
        if (options.needImageRadius()) {
            transformations.add(new CenterCrop());
            transformations.add(new RoundedCorners(options.getImageRadius()));
        }
        if (options.isCircle()) {
            transformations.add(new CircleCrop());
        }

        // When the list is non-empty, all of its transformations are combined and run in list
        // order.
        if (transformations.size() > 0) {
            requestOptions.transforms(transformations.toArray(new Transformation[transformations.size()]));
        }
        RequestBuilder requestBuilder = getRequestBuilder(options);
        // Null when no host was stored through init.
        if (requestBuilder == null) {
            return;
        }
        /*
         * 回调
         * */
        if (options.getLoaderResultCallBack() != null) {
            // Both methods return false so Glide still delivers the image or error drawable to the
            // view, and the callback only observes the outcome.
            requestBuilder.listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    if (options.getLoaderResultCallBack() != null) {
                        options.getLoaderResultCallBack().onFail();
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    if (options.getLoaderResultCallBack() != null) {
                        options.getLoaderResultCallBack().onSuccess();
                    }
                    return false;
                }
            });
        }
        requestBuilder.apply(requestOptions).into(options.getViewContainer());
    }

    private RequestManager getRequestManager() {
        if (context != null) {
            return Glide.with(context);
        } else if (fragmentActivity != null) {
            return Glide.with(fragmentActivity);
        } else if (fragment != null) {
            return Glide.with(fragment);
        } else if (activity != null) {
            return Glide.with(activity);
        } else {
            return null;
        }
    }

    /**
     * getRequestManager is evaluated each time it is called, and both calls resolve to the same
     * stored host.
     */
    private RequestBuilder getRequestBuilder(ImageLoaderOptions options) {
        if (getRequestManager() == null) {
            return null;
        }
        RequestBuilder requestBuilder;
        if (options.isAsGif()) {
            requestBuilder = getRequestManager().asGif();
        } else {
            requestBuilder = getRequestManager().asDrawable();
        }
        // Source precedence is a non-empty url, then a non-zero resource id, then an empty string
        // model.
        if (!TextUtils.isEmpty(options.getUrl())) {
            requestBuilder.load(options.getUrl());
            L.d("图片加载路径", options.getUrl());
        } else if (options.getResource() != 0) {
            requestBuilder.load(options.getResource());
        } else {
            requestBuilder.load("");
        }
        return requestBuilder;
    }

    @Override
    public void hideImage(@NonNull View viewContainer, int visibility) {
        viewContainer.setVisibility(visibility);
    }

    @Override
    public void cleanMemory(Context context) {
        // Runs only on the main thread; called from any other thread, it does nothing.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        }
    }

    @Override
    public void pause(Context context) {
        // Each pause overload pauses Glide requests for that host until the matching resume
        // overload is called.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void pause(Activity activity) {
        Glide.with(activity).pauseRequests();
    }

    @Override
    public void pause(FragmentActivity activity) {
        Glide.with(activity).pauseRequests();
    }

    @Override
    public void pause(Fragment fragment) {
        Glide.with(fragment).pauseRequests();
    }

    @Override
    public void resume(Context context) {
        Glide.with(context).resumeRequests();
    }

    @Override
    public void resume(Activity activity) {
        Glide.with(activity).resumeRequests();
    }

    @Override
    public void resume(FragmentActivity activity) {
        Glide.with(activity).resumeRequests();
    }

    @Override
    public void resume(Fragment fragment) {
        Glide.with(fragment).resumeRequests();
    }

    @Override
    public void init(Context context) {
        // Each init overload overwrites only its own field and leaves the other stored hosts in
        // place.
        this.context = context;
    }

    @Override
    public void init(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void init(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public void init(Fragment fragment) {
        this.fragment = fragment;
    }
}
