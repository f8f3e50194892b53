package com.tortatix.a9vg.mine.mvp;

import android.app.Activity;
import android.content.Context;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Binds a WeChat, Weibo or QQ account to the user's.
 */
public class ThirdPlatformPresenter extends BasePresenter<BindThirdPlatformView> {

    public ThirdPlatformPresenter(Context context, BindThirdPlatformView view, String tag) {
        super(context, view, tag);
    }

    /** Platforms as the screen numbers them. */
    public static final int WEIXIN = 0, WEIBO = 1, QQ = 2;

    public void bindWeixin(Activity activity) {
        bind(activity, SHARE_MEDIA.WEIXIN, WEIXIN);
    }

    public void bindWeibo(Activity activity) {
        bind(activity, SHARE_MEDIA.SINA, WEIBO);
    }

    public void bindQq(Activity activity) {
        bind(activity, SHARE_MEDIA.QQ, QQ);
    }

    /** Signs in on the platform, then binds that account to the user's. */
    private void bind(Activity activity, SHARE_MEDIA media, final int platform) {
        thirdPlatform(activity, media, "/api/user/bind_third",
                listener(() -> view.onBindSuccess(platform), () -> view.onLoginRequired()));
    }
}
