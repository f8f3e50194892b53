package com.tortatix.a9vg.activity.subject;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tortatix.a9vg.R;

/**
 * The in-app browser's pages: links open in it, the spinner runs while a page loads, the title
 * follows the page, and the back and forward arrows are greyed where there is no page to go to.
 */
class WebViewClientImpl extends WebViewClient {
	private final CustomWebViewActivity activity;

	WebViewClientImpl(CustomWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.swipeRefresh.setRefreshing(true);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.swipeRefresh.setRefreshing(false);
		if (view.getTitle() != null) {
			activity.topTitle.setText(view.getTitle());
		}
		boolean back = view.canGoBack();
		activity.webviewBack.setEnabled(back);
		activity.webviewBack.setImageResource(back ? R.drawable.old_webview_back : R.drawable.webview_back_icon_press);
		boolean forward = view.canGoForward();
		activity.webviewFront.setEnabled(forward);
		activity.webviewFront.setImageResource(forward ? R.drawable.old_webview_front : R.drawable.webview_front_icon_press);
	}
}
