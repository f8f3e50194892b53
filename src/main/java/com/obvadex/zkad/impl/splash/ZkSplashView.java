/*
 * Builds and runs a splash ad: bindAd inflates the layout, wires a skip control and either a tap
 * or a slide interaction from the splash bean, then downloads the image and reports load or
 * failure to the listener. showIn attaches the layout, reveals the controls (message 101, after
 * 100 ms), starts the countdown (message 100, after 300 ms), fires onAdShow, and reports exposure
 * one second later. The fields adClicked, downloadPending and dismissed are shared by tick,
 * handleClick and the download dialog callbacks to decide when onAdDismissed fires. The expected
 * order of calls is constructor, bindAd, showIn, then release.
 */
package com.obvadex.zkad.impl.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.zkad.bean.ZKAdBean;
import com.obvadex.zkad.bean.ZKAdRequest;
import com.obvadex.zkad.bean.ZKSplashBean;
import com.obvadex.zkad.global.ZkGlobal;
import com.obvadex.zkad.impl.view.ZkAdImageView;
import com.obvadex.zkad.impl.view.ZkSlideView;
import com.obvadex.zkad.listener.ZkDialogListener;
import com.obvadex.zkad.listener.ZkDownLoadIVListener;
import com.obvadex.zkad.listener.ZkSelfDefinedViewListener;
import com.obvadex.zkad.listener.ZkSplashListener;
import com.obvadex.zkad.mix.text.StringUtils;
import com.obvadex.zkad.mix.device.AdClickHandler;
import com.obvadex.zkad.mix.device.HttpHelper;
import com.obvadex.zkad.nomixutils.ZkLogUtils;
import com.obvadex.zkad.nomixutils.ZkResUtils;

import java.util.ArrayList;

/**
 * 类描述:开屏广告View
 */
public class ZkSplashView extends RelativeLayout {
    public ZkSplashListener listener;
    public ZKAdBean adBean;
    public Context context;
    public TextView skipTextView;
    public View skipView;
    public TextView clickGuideTextView;
    public TextView guideTextView;
    public TextView warningTextView;
    public ImageView logoView;
    public ZKSplashBean splashBean;
    public ZkAdImageView adImageView;
    public ImageView animImageView;
    public AnimationDrawable animDrawable;
    public String clickGuideText; //广告跳转引导文本
    public String guideText;
    public String warningText;
    public String imageUrl;
    public RelativeLayout rootLayout;
    /**
     * Decremented once per tick; the first tick runs 300 ms after showIn and each later one a
     * second after the last, so the label reads 5, 4, 3, 2, 1, 0 and the countdown ends when it
     * reaches -1, about 6.3 s after showIn.
     */
    public int countdown = 5;
    public int interactionMode; //点击交互方式
    public int guideMode; //滑动按钮类型
    public ZkSlideView slideView;
    public LinearLayout slideLayout;
    public int action;
    public int downloadTip;
    public boolean adClicked = false;
    public boolean downloadPending = false;
    public boolean dismissed = false;
    /**
     * Bound to the main looper, so the view updates in handleMessage always run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The label is updated only for the built-in skip text; a skip view supplied by
                // the request gets no countdown text. The label shows the value before tick
                // decrements it.
                case 100:
                    //倒计时文案展示
                    if (skipView == null) {
                        skipTextView.setClickable(true);
                        skipTextView.setText(StringUtils.builder("跳过  ").append(countdown).toString());
                        skipTextView.setVisibility(VISIBLE);
                    }
                    //触发下一次倒计时
                    tick();
                    break;
                // Only the views that bindAd looked up for the chosen mode are touched here:
                // slideView exists only in slide mode, and slideLayout only when guideMode is
                // non-zero.
                case 101:
                    //按钮处理
                    if (interactionMode == 0) {
                        if (!TextUtils.isEmpty(clickGuideText)) {
                            //点击交互
                            clickGuideTextView.setVisibility(View.VISIBLE);
                            clickGuideTextView.setClickable(true);
                        }
                    } else {
                        //滑动交互
                        slideView.setVisibility(VISIBLE);
                    }
                    //文案
                    if (guideMode != 0) {
                        slideLayout.setVisibility(View.VISIBLE);
                    }
                    //广告标识
                    logoView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 构造函数
     */
    public ZkSplashView(Activity activity, ZKAdBean adBean, ZKAdRequest adRequest, ZkSplashListener listener) {
        // The activity is kept as the context; handleClick casts it back to Activity for the click
        // handler.
        super(activity);
        this.context = activity;
        this.adBean = adBean;
        this.listener = listener;
        // When the request supplies its own skip view, the built-in skip text view is never looked
        // up.
        this.skipView = adRequest.getSkipView();
    }

    /**
     * 绑定广告资源
     */
    public void bindAd() {
        // A null bean or splash bean reports a load failure and inflates nothing, so a later
        // showIn attaches no layout.
        if (adBean == null) {
            if (listener != null) {
                listener.onAdLoadFail("服务器返回的开屏对象为null");
            }
            return;
        }
        //交互类型
        action = adBean.getAction();
        //下载提示类型
        downloadTip = adBean.getDownload_tip();
        //广告资源实体
        splashBean = adBean.getZkSplashBean();
        if (splashBean == null) {
            if (listener != null) {
                listener.onAdLoadFail("服务器返回的开屏对象为null");
            }
            return;
        }
        //设置资源到View中
        rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(
                ZkResUtils.getLayout("dn_ad_splash", context), null);
        //开屏图片
        adImageView = (ZkAdImageView) rootLayout.findViewById(ZkResUtils.getId("dn_splash_ad_iv", context));
        //跳过按钮
        if (skipView != null) {
            // The custom skip view dismisses at once, even while a download confirmation is
            // pending.
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdDismissed();
                    }
                    release();
                }
            });
        } else {
            skipTextView = (TextView) rootLayout.findViewById(ZkResUtils.getId("dn_splash_ad_skip_tv", context));
            skipTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // While a download confirmation is pending, the built-in skip withholds
                        // onAdDismissed but still releases; nothing here runs when the listener is
                        // null.
                        if (!downloadPending) {
                            listener.onAdDismissed();
                        }
                        release();
                    }
                }
            });
        }
        //交互模式
        interactionMode = splashBean.getInteraction_mode();
        // Mode 0 means the ad is opened by tapping the guide text; any other value means a slide
        // gesture on slideView.
        if (interactionMode == 0) {
            clickGuideText = splashBean.getOpen_screen_guide_text();
            ZkLogUtils.d(true, StringUtils.builder("mClickGuideText: ").append(clickGuideText).toString());
            // With empty guide text no tap target is wired and clickGuideTextView stays null; case
            // 101 checks the same text before using it.
            if (!TextUtils.isEmpty(clickGuideText)) {
                clickGuideTextView = (TextView) rootLayout.findViewById(
                        ZkResUtils.getId("dn_splash_ad_click_tv", context));
                clickGuideTextView.setText(clickGuideText);
                clickGuideTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AdClickHandler.isClickAllowed()) handleClick();
                    }
                });
            }
        } else {
            guideMode = splashBean.getGuide_mode();
            if (guideMode != 0) {//有手滑动引导方式
                slideLayout = (LinearLayout) rootLayout.findViewById(
                        ZkResUtils.getId("dn_splash_ad_slide_rl", context));
                guideTextView = (TextView) rootLayout.findViewById(
                        ZkResUtils.getId("dn_splash_ad_guide_tv", context));
                warningTextView = (TextView) rootLayout.findViewById(
                        ZkResUtils.getId("dn_splash_ad_waring_tv", context));
                guideText = splashBean.getOpen_screen_guide_text();
                warningText = splashBean.getWarning_text();
                guideTextView.setText(guideText);
                warningTextView.setText(warningText);
                animImageView = (ImageView) rootLayout.findViewById(
                        ZkResUtils.getId("dn_splash_ad_anim_iv", context));
                // The cast expects the animation view's background to be an AnimationDrawable; any
                // other background throws here.
                animDrawable = (AnimationDrawable) (animImageView.getBackground());
                if (!animDrawable.isRunning()) {
                    animDrawable.start();
                }
            }
            int color;
            // A missing or malformed trail color falls back to opaque black instead of aborting
            // the bind.
            try {
                color = Color.parseColor(splashBean.getTrail_color());
            } catch (Exception e) {
                e.printStackTrace();
                color = Color.parseColor("#FF000000");
            }
            ZkLogUtils.d("ZKSDK Splash paint color:" + color);
            int weight = splashBean.getTrail_weight();
            //轨迹view
            slideView = (ZkSlideView) rootLayout.findViewById(ZkResUtils.getId("dn_splash_slide_view", context));
            slideView.setParams(color, weight, new ZkSelfDefinedViewListener() {
                @Override
                public void onMoveUp() {
                    // A slide counts only while countdown is above 0; for example, during the last
                    // second, when the label shows 0, a slide is ignored.
                    if (countdown > 0 && AdClickHandler.isClickAllowed()) {
                        handleClick();
                    }
                }
            });
        }
        //Logo标识
        logoView = (ImageView) rootLayout.findViewById(ZkResUtils.getId("dn_splash_ad_logo", context));
        //获取图片url
        if (splashBean != null) {
            imageUrl = splashBean.getImage_url();
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            //触发广告加载
            ZkLogUtils.d(true, StringUtils.builder("showAd: url:").append(imageUrl).toString());
            // Both outcomes report onAdLoad; the only difference is that setImageURL gets true
            // after a successful preload and false otherwise.
            HttpHelper.downloadImage(imageUrl, new ZkDownLoadIVListener() {
                @Override
                public void onFail(int errorCode, String msg) {
                    ZkLogUtils.d(true, "预加载资源失败，采用在线加载方式:" + msg);
                    adImageView.setImageURL(imageUrl, false);
                    listener.onAdLoad();
                }

                @Override
                public void onSuccess() {
                    ZkLogUtils.d(true, "直客预加载资源成功！");
                    adImageView.setImageURL(imageUrl, true);
                    listener.onAdLoad();
                }
            });
        } else {
            //资源不存在 触发广告加载失败
            ZkLogUtils.d(true, "直客开屏中背景图片的地址为空！");
            // Unlike the null-bean paths above, this call assumes the listener is non-null.
            listener.onAdLoadFail("开屏广告的图片Url获取出现错误");
        }
    }

    /**
     * 设置显示View的容器
     */
    public void showIn(ViewGroup container) {
        // The container is emptied before its visibility is checked, so a hidden container is
        // cleared even though the show then fails.
        if (container != null) {
            container.removeAllViews();
            if (!(container.getVisibility() == View.GONE ||
                    container.getVisibility() == View.INVISIBLE)) {
                if (rootLayout != null) {
                    LayoutParams params = new LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    container.addView(rootLayout, params);
                }
                if (handler != null) {
                    // Controls appear at 100 ms and the first countdown message runs at 300 ms.
                    handler.sendEmptyMessageDelayed(101, 100);
                    handler.sendEmptyMessageDelayed(100, 300);
                }
                if (listener != null) {
                    //触发广告展示
                    listener.onAdShow();
                }
                //延迟上报展示事件
                ZkGlobal.getInstance().zkgLobalHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdExposed();
                        }
                        if (adBean != null) {
                            HttpHelper.reportTrackers("1", "SplashExposure", (ArrayList<String>) adBean.getImp_trackers());
                        }
                    }
                }, 1000);
            } else {
                //开屏传入的View容器不可见
                listener.onAdLoadFail("开屏传入的View容器不可见");
            }
        } else {
            //开屏传入的View容器为null
            listener.onAdLoadFail("开屏传入的View容器为null");
        }
    }

    /**
     * 点击广告处理
     */
    private void handleClick() {
        listener.onAdClicked();
        this.adClicked = true;
        // Only a download ad (action 2) with a confirmation tip (downloadTip 1) sets the pending
        // flag, which stops tick from dismissing while the dialog is open.
        this.downloadPending = (action == 2 && downloadTip == 1); //是接口支持的下载广告，同时广告有弹窗确认提示，会弹出下载提示确认框，这时候先不进行关闭事件
        try {
            AdClickHandler.handleAdClick((Activity) context, adBean, new ZkDialogListener() {
                @Override
                public void cancel() {
                    downloadPending = false;    //用户取消下载
                    // Dismissing from the dialog happens only once the countdown has already
                    // ended, because tick skipped dismissal while the dialog was pending. For
                    // example, a click at countdown 2 opens the dialog, tick reaches -1 and skips,
                    // and a later cancel or sure fires onAdDismissed here.
                    if (listener != null && countdown < 0) {
                        dismissed = true;
                        listener.onAdDismissed();
                    }
                }

                @Override
                public void sure() {
                    downloadPending = false;    //用户点击下载确认框的确定下载
                    if (listener != null && countdown < 0) {
                        dismissed = true;
                        listener.onAdDismissed();
                    }
                }
            });
            //上报点击
            if (adBean != null) {
                HttpHelper.reportTrackers("2", "SplashClick", (ArrayList<String>) adBean.getClick_trackers());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 开屏倒计时
     */
    private void tick() {
        // Without a click, reaching -1 dismisses at once. After a click, it dismisses only if no
        // confirmation is pending and no dialog callback has dismissed already. In both cases
        // pending messages are cleared so ticking stops.
        countdown--;
        if (countdown < 0) {
            if (!adClicked) {
                if (listener != null) {
                    listener.onAdDismissed();
                }
            } else if (!downloadPending && !dismissed) {
                dismissed = true;
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } else {
            if (handler != null) {
                handler.sendEmptyMessageDelayed(100, 1000);
            }
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Nulling the handler makes the null checks in showIn and tick skip any later scheduling.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // The animation is stopped and cleared only while it is running; a stopped one keeps its
        // reference.
        if (animDrawable != null && animDrawable.isRunning()) {
            animDrawable.stop();
            animDrawable = null;
        }
        if (adBean != null) {
            adBean = null;
        }
        if (splashBean != null) {
            splashBean = null;
        }
        if (context != null) {
            context = null;
        }
    }

}
