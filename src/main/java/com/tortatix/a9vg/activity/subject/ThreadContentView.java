package com.tortatix.a9vg.activity.subject;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ViewFlipper;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.model.Post;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The thread's page: the HTML that SubjectDetailActivity builds from the assets, shown in a
 * WebView put in the screen's data area, whose script reaches the screen through the "js" bridge.
 * Links on the page: a picture (image://[image]…) opens the gallery of the page's pictures, a
 * video or a link opens the in-app browser, and a page mode (only the author, all posts, newest
 * or oldest first) loads the first page again in that mode.
 */
class ThreadContentView {
	private static final String IMAGE_PREFIX = "image://[image]";
	private static final String VIDEO_PREFIX = "video://[video]";
	private static final String URL_PREFIX = "url://[url]";

	private final SubjectDetailActivity activity;
	private final WebView webView;
	private List<Post> posts = Collections.emptyList();
	private boolean scrollToEnd;

	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
	ThreadContentView(Activity activity, ViewFlipper dataArea, SubjectDetailActivity.WebAppInterface js) {
		this.activity = (SubjectDetailActivity) activity;
		webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultFontSize(ThemeManager.getInstance(activity).isLargeFont() ? 18 : 14);
		webView.addJavascriptInterface(js, "js");
		webView.setWebViewClient(new ThreadWebViewClient());
		dataArea.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		dataArea.setDisplayedChild(0);
	}

	void setPageInfo(int total, int current) {
		webView.setContentDescription(current + "/" + total);
	}

	/** The posts on show, whose pictures make the gallery. */
	void setPosts(List<Post> posts) {
		this.posts = posts;
	}

	void loadHtml(String html) {
		webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
	}

	void onLoadFailed() {
		webView.stopLoading();
	}

	/** A double tap on the title icon: back to the top of the page. */
	void onTitleDoubleClick() {
		webView.scrollTo(0, 0);
	}

	/** A reply is on its way: the reloaded page opens at its end, where the reply is. */
	void prepareReply() {
		scrollToEnd = true;
	}

	void applyTheme() {
		boolean night = ThemeManager.getInstance(activity).isNightMode();
		webView.setBackgroundColor(activity.getResources().getColor(night ? R.color.night_item_bg_color : R.color.white));
	}

	void setFontSize(int size) {
		webView.getSettings().setDefaultFontSize(size);
	}

	WebView getWebView() {
		return webView;
	}

	/** The screen is closing: the WebView leaves the data area and is destroyed. */
	void destroy() {
		if (webView.getParent() instanceof ViewGroup) {
			((ViewGroup) webView.getParent()).removeView(webView);
		}
		webView.destroy();
	}

	/** Handles a link of the page; false for one the page may follow itself. */
	boolean openLink(String link) {
		String url = Uri.decode(link);
		if (url.startsWith(IMAGE_PREFIX)) {
			String image = url.substring(IMAGE_PREFIX.length()).replace(".thumb_laohu.jpg", "");
			ArrayList<String> images = new ArrayList<String>();
			for (Post post : posts) {
				images.addAll(post.getImageArray());
			}
			if (!images.contains(image)) {
				images.add(image);
			}
			activity.startActivity(FullImageActivity.createIntent(activity, image, images));
		} else if (url.startsWith(VIDEO_PREFIX)) {
			activity.startActivity(CustomWebViewActivity.createIntent(activity, url.substring(VIDEO_PREFIX.length()),
					true, false));
		} else if (url.startsWith(URL_PREFIX)) {
			activity.startActivity(CustomWebViewActivity.createIntent(activity, url.substring(URL_PREFIX.length())));
		} else if (url.equals(SubjectDetailActivity.ONLY_AUTHOR_PARAM) || url.equals(SubjectDetailActivity.ALL_DATA_PARAM)) {
			activity.setDataMode(url);
			activity.clearPid();
			activity.loadPageWithDefaultOrder(1);
		} else if (url.equals(SubjectDetailActivity.INVERTED_ORDER_PARAM) || url.equals(SubjectDetailActivity.REORDER_PARAM)) {
			activity.setOrderMode(url);
			activity.clearPid();
			activity.loadPageWithDefaultOrder(1);
		} else if (url.startsWith("http://") || url.startsWith("https://")) {
			activity.startActivity(CustomWebViewActivity.createIntent(activity, url));
		} else {
			return false;
		}
		return true;
	}

	private class ThreadWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return openLink(url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			activity.setRefreshing(false);
			if (scrollToEnd) {
				scrollToEnd = false;
				view.pageDown(true);
			}
		}
	}
}
