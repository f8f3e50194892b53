/*
 * Shows a feed template ad by loading a server-supplied template URL into a WebView that the view
 * creates itself and wraps in a fixed-width LinearLayout, which the host gets back from getAdView.
 * The constructor converts the requested sizes into the layout. render configures the WebView,
 * registers a JavaScript bridge named "android", loads the URL and reports render success right
 * away. Exposure is reported at most once, and only after two things have happened: the page calls
 * onAdExposure through the bridge, and one second has passed since the WebView's first pre-draw.
 * The exposed, drawChecked and rendered flags coordinate these events through the global handler.
 */
package com.obvadex.zkad.impl.template;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvadex.zkad.bean.ZKAdBean;
import com.obvadex.zkad.bean.ZKAdRequest;
import com.obvadex.zkad.bean.ZkFeedTemplateAd;
import com.obvadex.zkad.global.ZkGlobal;
import com.obvadex.zkad.listener.ZkDialogListener;
import com.obvadex.zkad.mix.device.AdClickHandler;
import com.obvadex.zkad.mix.device.HttpHelper;
import com.obvadex.zkad.nomixutils.ZkLogUtils;

import java.util.ArrayList;

/**
 * 信息流广告
 */
public class ZKTemplateAdView extends RelativeLayout implements ZkFeedTemplateAd {
    /**
     * Read from adBean in the constructor; an empty value makes loadTemplate fail with code 10001.
     */
    public String templateUrl;
    public ZkFeedTemplateAd.InfoTempAdInteractionListener listener;
    /**
     * Set by the page through the bridge; it is one of the two conditions reportExposure needs.
     */
    public boolean exposed = false;
    /**
     * Guard that lets onAdShow and the impression trackers fire at most once.
     */
    public boolean rendered;
    /**
     * Becomes true one second after the WebView's first pre-draw, so an onAdExposure call that
     * arrives later can report immediately.
     */
    private boolean drawChecked;
    /**
     * Stays null when the pixel width is 0, and loadTemplate then fails with code 10013.
     */
    public WebView webView;
    public WebSettings webSettings;
    public Context hostContext;
    public ZKAdRequest request;
    public ZKAdBean adBean;
    public LinearLayout container;
    /**
     * Pixel sizes converted from the request's dp values; a height of 0 means the WebView wraps
     * its content.
     */
    public int width;
    public int height;

    /**
     * Builds the layout at once, so mRequest and adBean must both be non-null here.
     */
    public ZKTemplateAdView(Context mContext, ZKAdRequest mRequest, ZKAdBean adBean) {
        super(mContext);
        this.hostContext = mContext;
        this.request = mRequest;
        this.adBean = adBean;
        this.templateUrl = adBean.getTemplate_url();
        ZkLogUtils.d(true, "webView 信息流模板广告:" + templateUrl);
        createLayout();
    }

    private void createLayout() {
        ZkLogUtils.d(true, "webView 信息流模板广告");
        //此处通过广告位配置的广告宽高换算为像素，计算广告实际宽高
        this.width = AdClickHandler.dp2px(hostContext, request.getExpressViewWidth());
        this.height = AdClickHandler.dp2px(hostContext, request.getExpressViewHeight());
        ZkLogUtils.d(true, "webView 信息流模板广告 width:" + width);
        ZkLogUtils.d(true, "webView 信息流模板广告 height:" + height);
        // Returning here leaves container and webView null, so getAdView returns null and a later
        // render fails with code 10013.
        if (width == 0) {
            if (null != listener) {
                //当前广告宽度为0，则直接返回错误
                listener.onRenderFail("广告传入的参数宽错误", 10013);
            }
            return;
        }
        container = new LinearLayout(hostContext);
        RelativeLayout.LayoutParams containerLp;
        // Both branches build the same params, so the container always has the fixed width and
        // wraps its height.
        if (height == 0) {
            //如果广告高度为0，则外层容器高度自适应，宽度固定
            containerLp = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            //设置了高度时，外层容器同样使用固定宽度、高度自适应
            containerLp = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        container.setLayoutParams(containerLp);

        //SDK内部新建一个WebView来承载接口返回的模板信息流广告
        webView = new WebView(hostContext);
        // The requested height only affects the WebView; the container always wraps around it.
        if (height == 0) {
            //如果广告高度为0，则默认将webview高度设置为自适应
            ViewGroup.LayoutParams webLp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            webView.setLayoutParams(webLp);
        } else {
            //如果设置了高度，则webview直接使用传过来的宽高
            ViewGroup.LayoutParams webLp = new ViewGroup.LayoutParams(width, height);
            webView.setLayoutParams(webLp);
        }

        // The container is the view handed to onRenderSuccess and getAdView, and the WebView is
        // its only child.
        container.addView(webView);
    }

    /**
     * 设置广告加载成功与失败监听
     *
     * @param listener 广告接口监听
     */
    @Override
    public void setInfoTemplateListener(ZkFeedTemplateAd.InfoTempAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the references but leaves the WebView alive; with the listener null, later bridge
     * callbacks skip the host listener.
     */
    public void release() {
        if (hostContext != null) {
            hostContext = null;
        }
        if (adBean != null) {
            adBean = null;
        }
        if (request != null) {
            request = null;
        }
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * 加载模板广告
     */
    public void load() {
        loadTemplate();
    }

    /**
     * 加载外部url 信息流模板广告
     */
    private void loadTemplate() {
        // The URL is checked before the WebView, so an empty URL reports 10001 even when the width
        // was also 0.
        if (TextUtils.isEmpty(templateUrl)) {
            if (null != listener) {
                listener.onRenderFail("服务器下发的信息流模板的url为空", 10001);
            }
            return;
        }
        if (null == webView) {
            if (null != listener) {
                //当前广告宽度为0，则直接返回错误
                listener.onRenderFail("广告传入的参数宽错误", 10013);
            }
            return;
        }
        //配置WebView相关参数
        configureWebView();
        // Registered before loadUrl so the template's scripts can reach these methods as
        // window.android.
        webView.addJavascriptInterface(new JsBridge(), "android");
        //加载模板url
        webView.loadUrl(templateUrl);
        //无论成功失败只要加载URL，就回调onRenderSuccess方法
        webView.setWebViewClient(new WebViewClient() {
            //当开始加载页面的时候调用
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ZkLogUtils.d(true, "onPageStarted");
            }

            //当页面加载完毕的时候调用
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ZkLogUtils.d(true, "onPageFinished");
                //打印页面内容的高度
                ZkLogUtils.d(true, "callSize: contentHeight:" + webView.getContentHeight());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from following any link the page navigates to;
                // clicks reach the host only through the bridge's onAdClick.
                return true;
            }

            /**
             * 证书错误时取消加载
             */
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells WebView the request is handled, so no file chooser is
                // shown.
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // 如果返回了URL，就回调成功。
        if (null != listener) {
            // Success (code 10000) is reported right after loadUrl is called, before the page has
            // finished loading or failed.
            listener.onRenderSuccess(container, 10000);
        }
        //视图绘制后延迟确认曝光
        webView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                try {
                    if (webView.getViewTreeObserver().isAlive()) {
                        ZkLogUtils.d(true, "容器被绘制");
                        // Removing the listener on the first pass schedules the one-second check
                        // only once.
                        webView.getViewTreeObserver().removeOnPreDrawListener(this);
                        // After 1000 ms the draw is marked as checked; if the page has not yet
                        // called onAdExposure, reporting waits for that bridge call.
                        ZkGlobal.getInstance().zkgLobalHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                drawChecked = true;
                                reportExposure();
                            }
                        }, 1000);
                    } else {
                        ZkLogUtils.d(true, "容器没有被绘制");
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                // Returning false cancels this one drawing pass.
                return false;
            }
        });
    }

    private void reportExposure() {
        // Example: if the page reports exposure at 300 ms, the delayed runnable reports at the
        // 1000 ms mark; if it reports at 2000 ms, the runnable posted by the bridge finds
        // drawChecked true and reports then.
        if (!rendered && exposed) {
            rendered = true;
            //模板view已经被绘制了,绘制回调接口，完成回调
            if (null != listener) {
                listener.onAdShow();
            }

            //上报曝光
            if (null != adBean) {
                // Fires the impression trackers with type "1" and the label TemplateExposure.
                HttpHelper.reportTrackers("1", "TemplateExposure", (ArrayList) adBean.getImp_trackers());
            }
        }
    }

    /**
     * 配置WebView相关参数
     */
    private void configureWebView() {
        webSettings = webView.getSettings();
        // 4.4及以上使用TEXT_AUTOSIZING布局
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        //自适应屏幕
        //将图片调整到适合webView的大小 将网页调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        // The template relies on JavaScript to call the bridge methods, so it must stay enabled.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAllowFileAccess(true);
        webSettings.setTextZoom(100);
        //是否使用内置缩放机制
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSavePassword(true);

        //隐藏webview缩放按钮
        webSettings.setDisplayZoomControls(false);
        //允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        //设置 缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Clears the cache only on API 19 and below, and clearCache(false) leaves disk files in
        // place.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            //清除缓存
            webView.clearCache(false);
        }
        // Mixed-content mode exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许https中加载http的内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //禁止滑动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
    }

    /**
     * Returns null if the width was 0 at construction.
     */
    public View getView() {
        return container;
    }

    @Override
    public void render() {
        // Rendering is just loading the template; the success callback comes from loadTemplate.
        load();
    }

    @Override
    public View getAdView() {
        return getView();
    }

    @Override
    public void destroy() {
        // Releases first, so the listener is already null before the WebView is torn down.
        release();
        if (webView != null) {
            webView.stopLoading();
            // Removes the bridge so the page can no longer call back during teardown.
            webView.removeJavascriptInterface("android");
            // Detaches the WebView from the container before destroying it.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }

    /**
     * 提供给模板的js桥接类
     */
    public class JsBridge {
        //模板html中的方法，必须使用JavascriptInterface注解使其可用

        @JavascriptInterface
        public void onAdExposure() {
            ZkLogUtils.d(true, "onAdExposure");
            // JavascriptInterface methods run on a WebView background thread, so the exposure work
            // below is posted to the global handler.
            exposed = true;
            ZkGlobal.getInstance().zkgLobalHandler.post(new Runnable() {
                @Override
                public void run() {
                    // If the draw check has not completed yet, the delayed runnable from
                    // loadTemplate will report instead.
                    if (drawChecked) {
                        reportExposure();
                    }
                }
            });
        }

        @JavascriptInterface
        public void onAdClick() {
            ZkLogUtils.d(true, "onAdClick");
            if (null != listener) {
                ZkGlobal.getInstance().zkgLobalHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again inside the runnable because destroy can clear the listener
                        // between the post and the run.
                        if (listener != null) {
                            listener.onAdClick();
                        }

                        //开启下载APP处理
                        AdClickHandler.startDownload((Activity) hostContext, adBean, new ZkDialogListener() {
                            @Override
                            public void sure() {
                                ZkLogUtils.d(true, "banner下载类广告点击了确定");
                            }

                            @Override
                            public void cancel() {
                                ZkLogUtils.d(true, "banner下载类广告点击了取消");
                            }
                        });

                        //上报点击
                        if (null != adBean) {
                            // Fires the click trackers with type "2" and the label TemplateClick.
                            HttpHelper.reportTrackers("2", "TemplateClick", (ArrayList) adBean.getClick_trackers());
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void onAdClose() {
            ZkLogUtils.d(true, "onAdClose");
            if (null != listener) {
                ZkGlobal.getInstance().zkgLobalHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void onAdError(final String error) {
            ZkLogUtils.d(true, "onAdError:" + error);
            if (null != listener) {
                ZkGlobal.getInstance().zkgLobalHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onError(error);
                        }
                    }
                });
            }
        }

        /**
         * Only logs the size the page reports next to the WebView's current height; it does not
         * resize any view.
         */
        @JavascriptInterface
        public void callSize(final int width, final int height) {
            ZkGlobal.getInstance().zkgLobalHandler.post(new Runnable() {
                @Override
                public void run() {
                    ZkLogUtils.d(true, "callSize: width:" + width + " height:" + height);
                    ZkLogUtils.d(true, "callSize: height:" + webView.getHeight());
                }
            });
        }
    }
}
