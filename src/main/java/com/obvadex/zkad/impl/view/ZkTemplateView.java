/*
 * A WebView that applies one fixed set of WebSettings in every constructor, and settings keeps the
 * instance returned by getSettings. JavaScript, DOM storage, file access and automatic window
 * opening are enabled, pages use a wide viewport in overview mode, zoom is supported without
 * on-screen controls, and text zoom is held at 100 percent.
 */
package com.obvadex.zkad.impl.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 模板视图类
 */
public class ZkTemplateView extends WebView {

    public Context context;

    public WebSettings settings;

    public ZkTemplateView(Context context) {
        super(context);
        this.context = context;
        initSettings();
    }

    public ZkTemplateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initSettings();
    }

    public ZkTemplateView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        initSettings();
    }

    private void initSettings() {
        WebSettings settings2 = this.settings = getSettings();
        settings2.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings2.setUseWideViewPort(true);//适应内容大小
        settings2.setSupportZoom(true);//设置可以支持缩放
        settings2.setLoadWithOverviewMode(true);
        settings2.setSaveFormData(true);//设置webview保存表单数据
        settings2.setJavaScriptEnabled(true);//启动支持javascript
        settings2.setDefaultTextEncodingName("utf-8");
        settings2.setAllowFileAccess(true);//允许webview访问文件
        settings2.setTextZoom(100);
        settings2.setBuiltInZoomControls(false);
        settings2.setSavePassword(true);
        settings2.setDisplayZoomControls(false);
        // Network images are not fetched until setBlockNetworkImage(false) is called on these
        // settings.
        settings2.setBlockNetworkImage(true);
        // Cache mode 2 is LOAD_NO_CACHE, so every page load goes to the network.
        settings2.setCacheMode(2);
        settings2.setDomStorageEnabled(true);
        settings2.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mode 2 is MIXED_CONTENT_COMPATIBILITY_MODE; the call is guarded because the method
            // exists only from API 21.
            settings2.setMixedContentMode(2);
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            // On KitKat and below this clears the resource cache; passing false keeps the disk
            // files.
            clearCache(false);
        }
    }
}
