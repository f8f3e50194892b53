/*
 * Shows the URL passed in the launching Bundle in a WebView, with a progress bar, a toolbar title
 * that follows the page title, and a right-hand button that closes the screen. initData sets up
 * the WebView and its clients before loading the page. The clients keep every navigation inside
 * the view, record the current page URL, and pass downloads to WebAppHelper on the UI thread. The
 * JsBridge object is exposed to page scripts as "android" and checks that recorded URL before
 * answering. Back steps through the web history before finishing, and onDestroy detaches and
 * destroys the WebView.
 */
package com.tortatix.a9vg.mine.activitys;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.config.ApiHost;
import com.tortatix.a9vg.mine.utils.WebAppHelper;

public class CommonWebActivity extends BaseActivity {

	@BindView(R.id.wv_common_activity_web)
	WebView wvCommonActivityWeb;
	@BindView(R.id.pb_common_activity_progress)
	ProgressBar pbCommonActivityProgress;
	/** The page the web view shows; only the app server's own pages may use the bridge. */
	private volatile String pageUrl;

	@Override
	public int getContentLayout() {
		return R.layout.activity_common_web;
	}

	@Override
	public void initToobarData() {
		super.initToobarData();
		setActionbarLeftIcon(R.drawable.icon_left_back);
		setActionbarBottomLineVisible(true);
		setActionbarRightText(R.string.activity_common_web_right, getResources().getColor(R.color.c_0098EE));
	}

	@Override
	public void initData(Bundle bundle) {
		// Appends the current time as a t query parameter so each launch asks for a distinct URL,
		// using & when the URL already has a ?. For example, "h/p?a=1" becomes
		// "h/p?a=1&t=<millis>" and "h/p" becomes "h/p?t=<millis>". A null bundle gives an empty
		// URL.
		String url = bundle == null ? "" : bundle.getString("Url") + (String.valueOf(bundle.getString("Url")).contains("?") ? "&t=" : "?t=") + System.currentTimeMillis();
		WebSettings webSettings = wvCommonActivityWeb.getSettings();
		webSettings.setSupportZoom(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(false);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			webSettings.setSafeBrowsingEnabled(true);
		}

		webSettings.setDomStorageEnabled(true);
		// Together with the timestamp parameter, LOAD_NO_CACHE has each load fetched from the
		// network rather than from the WebView cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Compatibility mode lets a secure page load some insecure subresources instead of
			// blocking all of them. The call exists only from Lollipop on.
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		wvCommonActivityWeb.addJavascriptInterface(new JsBridge(), "android");

		wvCommonActivityWeb.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL here and returning true keeps links inside this WebView instead
				// of handing them to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Written on the UI thread whenever a page starts loading, and read by JsBridge
				// methods, which WebView calls on its own JavaScript thread, so the field is
				// volatile.
				pageUrl = url;
			}
		});
		wvCommonActivityWeb.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar is hidden, and any other value shows it at that progress. The
				// field is null-checked because the view binding's unbind sets it to null.
				if (newProgress == 100) {
					if (pbCommonActivityProgress != null) {
						pbCommonActivityProgress.setVisibility(View.GONE);
					}
				} else {
					if (pbCommonActivityProgress != null) {
						pbCommonActivityProgress.setVisibility(View.VISIBLE);
						pbCommonActivityProgress.setProgress(newProgress);
					}

				}

			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				setActionbarTitle(title);
			}
		});
		wvCommonActivityWeb.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(final String url, String userAgent, final String contentDisposition, final String mimetype, long contentLength) {
				// runOnUiThread makes WebAppHelper.startDownload run on the main thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						WebAppHelper.startDownload(CommonWebActivity.this, url, contentDisposition, mimetype);
					}
				});
			}
		});
		wvCommonActivityWeb.loadUrl(url);
	}

	@Override
	protected void onLeftClick() {
		super.onLeftClick();
		onBackPressed();
	}

	@Override
	protected void onRightClick() {
		super.onRightClick();
		finish();
	}

	@Override
	public void onBackPressed() {
		if (webCanGoBack()) {
			goBackInWebView();
		} else {
			finish();
		}
	}

	private boolean webCanGoBack() {
		return wvCommonActivityWeb != null && wvCommonActivityWeb.canGoBack();
	}

	private void goBackInWebView() {
		if (wvCommonActivityWeb != null) {
			wvCommonActivityWeb.goBack();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The view is removed from its parent, stopped, stripped of script access and history,
		// then destroyed. Nulling the field afterwards makes webCanGoBack and goBackInWebView do
		// nothing on a later back press.
		if (wvCommonActivityWeb != null) {
			//从父容器中移除询webview.
			ViewParent parent = wvCommonActivityWeb.getParent();
			if (parent != null) {
				((ViewGroup) parent).removeView(wvCommonActivityWeb);
			}
			wvCommonActivityWeb.stopLoading();
			wvCommonActivityWeb.getSettings().setJavaScriptEnabled(false);
			wvCommonActivityWeb.clearHistory();
			wvCommonActivityWeb.clearView();
			wvCommonActivityWeb.removeAllViews();
			wvCommonActivityWeb.destroy();
		}
		wvCommonActivityWeb = null;
	}

	public class JsBridge {

		private boolean isOwnPage() {
			String page = pageUrl;
			// The trailing slash makes the check require the base URL followed by a path. With
			// base "B", "B/x" passes but "Bx/x" does not. Before any page has started, pageUrl is
			// null and the check fails.
			return page != null && page.startsWith(ApiHost.getBaseUrl() + "/");
		}

		@JavascriptInterface
		public boolean CheckInstall(String pkgName) {
			// From any other page this returns false rather than throwing.
			return isOwnPage() && WebAppHelper.isAppInstalled(pkgName);
		}

		@JavascriptInterface
		public void AwallOpen(String url) {
			// From any other page the call does nothing.
			if (isOwnPage()) {
				WebAppHelper.openApp(url);
			}
		}
	}
}
