/*
 * Loads and shows a splash ad in one of two forms chosen by the server's template id. A value of 7
 * builds a ZkSplashView for image or text, 12 builds a ZkVideoSplash, and any other value fails
 * the load. initSize resolves the view size before calling load(), notifyLoaded creates and
 * prepares the matching view, and showSplash later attaches it to the caller's container.
 */
package com.obvadex.zkad.mix.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.obvadex.zkad.bean.ZKAdRequest;
import com.obvadex.zkad.impl.splash.ZkSplashView;
import com.obvadex.zkad.impl.splash.ZkVideoSplash;
import com.obvadex.zkad.listener.ZkSplashListener;
import com.obvadex.zkad.nomixutils.ZkLogUtils;

public class SplashAdapter extends AdAdapterBase {
    //开屏广告视图（图片/文字或视频）
    public ZkSplashView splashView;
    public ZkVideoSplash videoSplash;

    public SplashAdapter(Activity activity, ZKAdRequest request, ZkSplashListener splashListener) {
        this.activity = activity;
        this.request = request;
        this.splashListener = splashListener;
        adType = 1;
        adFormat = 2;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Every error reaches the listener as onAdLoadFail with one fixed message; errorCode and
        // errorMsg are not passed on.
        splashListener.onAdLoadFail("暂时获取服务器返回的广告数据为空!");
    }

    //加载展示开屏
    public void showSplash(ViewGroup viewGroup) {
        // Falling through to the message below means the template matched but its view was never
        // created, i.e. show came before notifyLoaded. An unknown template id returns without any
        // callback.
        if (templateId == 7) {
            if (splashView != null) {
                ZkLogUtils.d(true, "ZkSdk splash image showSplash");
                splashView.showIn(viewGroup);
                return;
            }
        } else if (templateId == 12) {
            if (videoSplash != null) {
                ZkLogUtils.d(true, "ZkSdk splash video showSplash");
                videoSplash.show(viewGroup);
                return;
            }
        } else {
            return;
        }
        if (splashListener != null) {
            splashListener.onAdLoadFail("请在开屏预加载回调onLoadSuccess之后调用onshow的方法");
        }
    }

    //加载开屏
    @Override
    public void notifyLoaded() {
        // templateId is kept in the base state so showSplash can choose the matching view later.
        templateId = adBean.getDirect_template_id();
        if (templateId == 7) {//图片或者文字
            ZkLogUtils.d(true, "ZkSdk splash  is image or txt");
            splashView = new ZkSplashView(activity, adBean, request, splashListener);
            splashView.bindAd();
        } else if (templateId == 12) {//视频
            ZkLogUtils.d(true, "ZkSdk splash  is video");
            videoSplash = new ZkVideoSplash(activity, adBean, request, splashListener);
            videoSplash.loadVideo();
        } else {//模板id不存在
            ZkLogUtils.d(true, "ZkSdk splash  server splashTemplateId values is not correct");
            splashListener.onAdLoadFail("开屏广告服务器返回的mSplashTemplateId值不正确！");
        }
    }

    public void initSize() {
        // Each dimension falls back on its own: first the request's express size, then the
        // measured size of the request's view, then the screen. For example, express width 0 and
        // height 300 with a view measured 720 wide gives 720×300.
        expressHeight = (int) request.getExpressViewHeight();
        expressWidth = (int) request.getExpressViewWidth();

        if (expressWidth == 0 && request.getView() != null) {
            expressWidth = request.getView().getMeasuredWidth();
        }
        if (expressHeight == 0 && request.getView() != null) {
            expressHeight = request.getView().getMeasuredHeight();
        }

        if (expressHeight == 0) {
            expressHeight = activity.getResources().getDisplayMetrics().heightPixels;
        }
        if (expressWidth == 0) {
            expressWidth = activity.getResources().getDisplayMetrics().widthPixels;
        }

        // load() runs only after both expressWidth and expressHeight have been resolved.
        load();
    }
}
