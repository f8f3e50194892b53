/*
 * Shows a web page from the obvaDexUrl intent extra inside a full-screen activity whose views are
 * all built in code. onCreate sets activity and calls createLayout to build the black title bar
 * (back button, close button, centered title), a thin progress bar and the WebView. It sets that
 * tree as content, and only then calls initWebView, which relies on those fields being set.
 * initWebView applies settings, exposes JsBridge to page scripts, and installs clients that send
 * non-web links to other apps, pass downloads to ZkStartService, and drive the progress bar and
 * title. onDestroy tears the WebView down and clears the view fields.
 */
package com.obvadex.zkad.impl.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.zkad.bean.ZKFileBean;
import com.obvadex.zkad.mix.text.StringUtils;
import com.obvadex.zkad.mix.device.AdClickHandler;
import com.obvadex.zkad.nomixutils.ZkLogUtils;
import com.obvadex.zkad.nomixutils.ZkResUtils;
import com.obvadex.zkad.service.ZkStartService;

import java.util.ArrayList;
import java.util.List;

/**
 * 内置浏览器
 */
public class ZKWebViewActivity extends Activity {

    /**
     * Set to this in onCreate before createLayout, which uses it as the Context for every view it
     * builds; the bridge, listeners and click handlers also go through it, and onDestroy sets it
     * to null.
     */
    public Activity activity;
    public LinearLayout rootLayout;
    public ImageView backBtnImageView;
    public RelativeLayout titleRelativeLayout;
    public TextView titleTextView;
    public ProgressBar processBar;
    public ImageView closeImageView;
    public WebSettings webSettings;
    /**
     * Handed as is to each ZKFileBean built in the download listener.
     */
    public ArrayList<String> path;

    public WebView webView;
    /**
     * Starts empty, is replaced in initWebView by the intent extra, which is null when the extra
     * is absent, and is nulled in onDestroy.
     */
    public String url = "";

    /**
     * Fetches every installed package with no extra flags, copies the names into a list and checks
     * membership, so a null package list gives false. On Android 11 and later the list only holds
     * packages visible to this app, so false can also mean the package is installed but not
     * visible.
     */
    private boolean isPackageInstalled(Activity activity, String packageName) {
        PackageManager packageManager = activity.getPackageManager();

        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<>();
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                pName.add(packageInfoList.get(i).packageName);
            }
        }
        return pName.contains(packageName);
    }

    /**
     * Reads settings from webView, so it needs createLayout to have run first; initWebView then
     * adds the mixed content mode on top of these values.
     */
    private void configureWebSettings() {
        webSettings = webView.getSettings();
        // 布局算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // 使用宽视口
        webSettings.setUseWideViewPort(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // 保存表单数据
        webSettings.setSaveFormData(true);
        // 启动javascript
        webSettings.setJavaScriptEnabled(true);
        // 默认编码
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAllowFileAccess(true);
        webSettings.setTextZoom(100);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSavePassword(true);
        webSettings.setDisplayZoomControls(false);
        // Network images stay blocked until onProgressChanged reports 100 and lifts the block, so
        // text shows before images load.
        webSettings.setBlockNetworkImage(true);
        // Ignores the cache, so each load fetches from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    public void onCreate(Bundle savedInstanceState) {
        // Feature requests must come before setContentView; the framework throws if one is made
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ZkLogUtils.d(true, "执行ZKWebViewActivity");
        // Must be set before createLayout, which passes it to every view constructor.
        activity = this;
        // 创建控件
        createLayout();
        // 设置内容
        setContentView(rootLayout);
        // 初始化
        initWebView();
    }

    public void onDestroy() {

        if (webView != null) {
            // The WebView is taken out of its parent first, since the platform expects a WebView
            // to be removed from the view system before destroy() is called.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            WebSettings mWebSettings = webView.getSettings();
            mWebSettings.setJavaScriptEnabled(false);// 关闭脚本支持
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();

            // A failure inside destroy() is caught so the field is still cleared and
            // super.onDestroy() still runs.
            try {
                webView.destroy();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            webView = null;
        }

        super.onDestroy();

        // Clears the remaining references after super.onDestroy(); onReceivedTitle checks
        // titleTextView for null before using it.
        try {
            ZkLogUtils.d(true, "onDestroy: webview");
            url = null;
            this.activity = null;

            this.processBar = null;
            this.rootLayout = null;
            this.titleRelativeLayout = null;
            this.backBtnImageView = null;
            this.titleTextView = null;
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Both the back and close buttons end up here; emptying the decor view first leaves the window
     * with no content while the activity finishes.
     */
    public void finish() {
        // 清空所有view,根win
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        super.finish();
    }

    /**
     * Any exception in setup is caught and logged, in which case loadUrl at the end is skipped.
     */
    public void initWebView() {
        try {
            Intent intent = activity.getIntent();
            if (null != intent) {
                // getStringExtra returns null when the extra is missing, so url can be null from
                // here on.
                this.url = intent.getStringExtra("obvaDexUrl");
            }
            ZkLogUtils.d(true, "WebView initView: url:" + this.url);
            // 设置webView的setting
            configureWebSettings();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);// Android5.0以上允许混合内容
            }
            // 增加JavascriptInterface
            webView.addJavascriptInterface(new JsBridge(), "android");
            // 设置webview
            webView.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    ZkLogUtils.d(true, "onPageFinished");
                }

                public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                    super.onPageStarted(webView, url, bitmap);
                    ZkLogUtils.d(true, "onPageStarted");
                }

                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    ZkLogUtils.d(true, "shouldOverrideUrlLoading: url:" + url);
                    // Web URLs return false so the WebView loads them itself. Any other scheme,
                    // for example tel:12345, is wrapped as the data of a new intent and started in
                    // a new task; if no app takes it, the exception is caught and logged. True is
                    // returned in both cases, so the WebView never tries to load a non-web scheme.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        return false;
                    }
                    try {
                        ZkLogUtils.d(true, "Deeplink跳转: url:" + url);
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        activity.startActivity(intent);
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel();// 证书错误时取消加载
                }
            });
            webView.setDownloadListener(new DownloadListener() {
                public void onDownloadStart(final String urlStr, String userAgent,
                                            String contentDisposition, String mimetype, long contentLength) {
                    // Wraps the work in runOnUiThread so the file bean, the service start and the
                    // history step all happen on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ZkLogUtils.d(true, StringUtils.builder("onDownloadStart: ====>")
                                    .append(urlStr).toString());
                            String substring =
                                    urlStr.substring(urlStr.lastIndexOf("/") + 1);
                            ZkLogUtils.d(true, "DownLoadFileName" + substring);
                            // The same name fills all three string slots after the URL and its
                            // hashCode fills the int slot, so two downloads with equal names get
                            // equal values there.
                            ZKFileBean mFileBean = new ZKFileBean(
                                    urlStr,
                                    substring,
                                    substring,
                                    substring.hashCode(),
                                    path,
                                    substring);
                            // 启动下载服务
                            ZkStartService.startService(activity, mFileBean);
                            if (webView.canGoBack()) {
                                webView.goBack();
                            }
                        }
                    });
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                public boolean onJsAlert(WebView webView, String url, String message,
                                         JsResult result) {
                    return super.onJsAlert(webView, url, message, result);
                }

                // Progress arrives in 0 to 100, matching the bar's max set in createLayout, so it
                // is passed straight to setProgress.
                public void onProgressChanged(WebView webView, int newProgress) {
                    super.onProgressChanged(webView, newProgress);
                    // At 100 the bar is hidden and the image block from configureWebSettings is
                    // lifted, and the method returns before setProgress.
                    if (newProgress == 100) {
                        processBar.setVisibility(View.GONE);
                        webSettings.setBlockNetworkImage(false);
                        return;
                    }
                    if (processBar.getVisibility() == View.GONE) {
                        processBar.setVisibility(View.VISIBLE);
                    }
                    processBar.setProgress(newProgress);
                }

                public void onReceivedTitle(WebView webView, String title) {
                    super.onReceivedTitle(webView, title);
                    if (titleTextView != null) {
                        // Titles shorter than 10 characters are shown whole; longer ones keep the
                        // first 10 and gain an ellipsis, so Hello World Page becomes Hello
                        // Worl..., and a title of exactly 10 characters gets ... appended with
                        // nothing cut. An empty title shows obvadex.
                        if (!title.equals("")) {
                            if (title.length() < 10) {
                                titleTextView.setText(title);
                            } else {
                                titleTextView.setText(title.substring(0, 10) + "...");
                            }
                        } else {
                            titleTextView.setText("obvadex");
                        }
                    }
                }

                @Override
                public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    new ValueCallback<Uri>() {

                        @Override
                        public void onReceiveValue(Uri value) {
                            Uri[] results = value != null ? new Uri[]{value} : null;
                            filePathCallback.onReceiveValue(results);
                        }
                    };
                    return true;
                }
            });
            webView.loadUrl(this.url);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Only delegates, so the hardware back key finishes the activity instead of stepping back
     * through page history as the on-screen back button does.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void onResume() {
        super.onResume();
        ZkLogUtils.d("webview onResume");
    }


    /**
     * 设置界面的控件
     */
    public void createLayout() {
        // 进度条高度，2dp
        int progressHeportPx = AdClickHandler.dp2px(activity, 2.0F);
        // 内边距，8dp
        int imagePaddingPx = AdClickHandler.dp2px(activity, 8.0F);

        // Used both as the back button's width and as its left margin, so the button starts 15dp
        // from the left edge.
        int backBtnWidthPx = AdClickHandler.dp2px(activity, 15.0F);

        int closePaddingPx = AdClickHandler.dp2px(activity, 35.0F);

        int titleBarHeight = AdClickHandler.dp2px(activity, 45.0F);

        int closeLeftMargin = AdClickHandler.dp2px(activity, 60.0F);


        // 布局参数
        LinearLayout.LayoutParams layoutParams = null;

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout = new LinearLayout(activity);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.parseColor("#00000000"));
        rootLayout.setLayoutParams(layoutParams);

        // 标题栏
        RelativeLayout.LayoutParams titleParams = null;
        titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleBarHeight);
        titleRelativeLayout = new RelativeLayout(activity);
        titleRelativeLayout.setLayoutParams(titleParams);
        titleRelativeLayout.setBackgroundColor(Color.parseColor("#000000"));
        // 添加后退键
        RelativeLayout.LayoutParams backBtnParams = null;
        backBtnParams = new RelativeLayout.LayoutParams(backBtnWidthPx, AdClickHandler.dp2px(activity, 25.0F));
        backBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backBtnParams.leftMargin = backBtnWidthPx;
        backBtnImageView = new ImageView(activity);
        backBtnImageView.setLayoutParams(backBtnParams);
        backBtnImageView.setPadding(imagePaddingPx, imagePaddingPx, imagePaddingPx, imagePaddingPx);
        titleRelativeLayout.addView(backBtnImageView);
        backBtnImageView.setBackgroundResource(ZkResUtils.getDrawable("dn_webview_back_iv", activity));

        // 关闭按钮
        RelativeLayout.LayoutParams closeParams = null;
        closeParams = new RelativeLayout.LayoutParams(closePaddingPx, closePaddingPx);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        closeParams.leftMargin = closeLeftMargin;
        closeImageView = new ImageView(activity);
        closeImageView.setLayoutParams(closeParams);
        closeImageView.setPadding(imagePaddingPx, imagePaddingPx, imagePaddingPx, imagePaddingPx);
        titleRelativeLayout.addView(closeImageView);
        closeImageView.setBackgroundResource(ZkResUtils.getDrawable("dn_banner_close", activity));
        // 显示标题
        RelativeLayout.LayoutParams titleTypeParams = null;
        titleTypeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleTypeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleTextView = new TextView(activity);
        titleTextView.setLayoutParams(titleTypeParams);
        titleTextView.setTextColor(Color.parseColor("#ffffff"));
        titleRelativeLayout.addView(titleTextView);

        rootLayout.addView(titleRelativeLayout);
        // 创建进度条
        LinearLayout.LayoutParams processBarParams = null;
        processBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, progressHeportPx);
        // 创建水平进度条
        processBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        processBar.setMax(100);
        processBar.setIndeterminate(false);
        processBar.setIndeterminateDrawable(activity.getResources().
                getDrawable(android.R.drawable.progress_indeterminate_horizontal));
        // The blue fill is wrapped in a ClipDrawable clipped from the left, so the ProgressBar's
        // level sets how much of its width shows.
        ColorDrawable drawableDef = new ColorDrawable(Color.BLUE);
        ClipDrawable progress = new ClipDrawable(drawableDef, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        processBar.setProgressDrawable(progress);
        processBar.setMinimumHeight(20);
        processBar.setLayoutParams(processBarParams);
        rootLayout.addView(processBar);

        // 创建webView
        ViewGroup.LayoutParams webViewParams = null;
        // MATCH_PARENT height in the vertical root gives the WebView the space left below the
        // title bar and progress bar.
        webViewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new WebView(activity);
        webView.setLayoutParams(webViewParams);
        webView.setVisibility(View.VISIBLE);
        rootLayout.addView(webView);
        // 后退动作
        backBtnImageView.setOnClickListener(new View.OnClickListener() {
            // Steps back through page history while there is any, and finishes the activity only
            // from the first page.
            public void onClick(View view) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    activity.finish();
                }
            }
        });
        // 关闭动作
        closeImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                activity.finish();
            }
        });
    }


    /**
     * Exposed to page scripts as window.android by initWebView; only the two annotated methods are
     * callable from JavaScript.
     */
    public class JsBridge {

        /**
         * Returns isPackageInstalled for the given package name and false if that lookup throws.
         */
        @JavascriptInterface
        public boolean CheckInstall(String name) {
            // 判断该包名的应用是否已安装
            try {
                return isPackageInstalled(activity, name);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            return false;
        }

        /**
         * Starts the launch intent of the named package in a new task; when the package is absent
         * or has no launcher activity the intent is null and nothing happens.
         */
        @JavascriptInterface
        public void AwallOpen(String name) {
            try {
                ZkLogUtils.d(true, "AwallOpen: 打开app:" + name);
                PackageManager packageManager = activity.getPackageManager();
                // 获得打开该应用的intent
                Intent intent = packageManager.getLaunchIntentForPackage(name);
                if (intent != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }
}
