package com.tortatix.a9vg.news.utils;

import android.content.Context;

/**
 * Wraps an article's HTML fragment into a page for WebView.loadDataWithBaseURL: pictures fit the
 * screen width.
 */
public class HtmlFormatter {

    public static String format(String html) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;margin:0 12px;}</style>"
                + "</head><body>" + (html == null ? "" : html) + "</body></html>";
    }

    public static String format(Context context, String html) {
        return format(html);
    }
}
