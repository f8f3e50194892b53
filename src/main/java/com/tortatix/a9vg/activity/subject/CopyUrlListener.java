/*
 * Closes the menu, then copies the page address to the clipboard and confirms with a toast. It
 * uses the web view's current address, or the screen's url field when the view reports none.
 */
package com.tortatix.a9vg.activity.subject;

import android.view.View;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.tortatix.a9vg.util.ToastUtil;

/**
 * The menu's "copy address" row: puts the page's address on the clipboard.
 */
class CopyUrlListener implements View.OnClickListener {
	private final CustomWebViewActivity activity;

	CopyUrlListener(CustomWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openUrlPopup.dismiss();
		// getUrl can return null, for example before any page has loaded; in that case the
		// activity's url field is used.
		String url = activity.webView.getUrl() != null ? activity.webView.getUrl() : activity.url;
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText(url, url));
		ToastUtil.getInstance(activity).show("网址已复制");
	}
}
