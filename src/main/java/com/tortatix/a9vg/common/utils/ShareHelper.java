/*
 * Each public method picks a platform and passes everything to one private share method. That
 * method wraps the page in a web item and starts the share action with the caller's listener,
 * which gets the result events.
 */
package com.tortatix.a9vg.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web page (title, picture, text, address) through the share SDK. WeChat Moments is
 * called both shareToMoments and shareToWeixinPyq.
 */
public class ShareHelper {

    private static final ShareHelper INSTANCE = new ShareHelper();

    private ShareHelper() {
    }

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    public void shareToWeixin(Activity activity, String title, String imgUrl, String content, String url, UMShareListener listener) {
        share(activity, SHARE_MEDIA.WEIXIN, title, imgUrl, content, url, listener);
    }

    public void shareToWeixinPyq(Activity activity, String title, String imgUrl, String content, String url, UMShareListener listener) {
        share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title, imgUrl, content, url, listener);
    }

    public void shareToMoments(Activity activity, String title, String imgUrl, String content, String url, UMShareListener listener) {
        // Forwarding keeps both names on the same platform, so a change to one applies to both.
        shareToWeixinPyq(activity, title, imgUrl, content, url, listener);
    }

    public void shareToQq(Activity activity, String title, String imgUrl, String content, String url, UMShareListener listener) {
        share(activity, SHARE_MEDIA.QQ, title, imgUrl, content, url, listener);
    }

    public void shareToWeibo(Activity activity, String title, String imgUrl, String content, String url, UMShareListener listener) {
        share(activity, SHARE_MEDIA.SINA, title, imgUrl, content, url, listener);
    }

    private void share(Activity activity, SHARE_MEDIA platform, String title, String imgUrl, String content, String url,
                       UMShareListener listener) {
        // The url is the share's target, and the title and content become its title and
        // description.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        // A thumbnail is added only when an image address is given; a null or empty one shares the
        // page without a picture.
        if (!TextUtils.isEmpty(imgUrl)) {
            web.setThumb(new UMImage(activity, imgUrl));
        }
        // All the setters are chained before share(), because share() is what starts the action.
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(listener).share();
    }
}
