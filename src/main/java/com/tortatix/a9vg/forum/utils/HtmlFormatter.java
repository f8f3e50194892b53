/*
 * A shared formatter with no state that parses post HTML into a Spanned with the platform's Html
 * parser; null input becomes an empty string, so the parser always receives text.
 */
package com.tortatix.a9vg.forum.utils;

import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

/**
 * Turns a post's HTML into styled text for a TextView.
 */
public class HtmlFormatter {

    private static final HtmlFormatter INSTANCE = new HtmlFormatter();

    public static HtmlFormatter getInstance() {
        return INSTANCE;
    }

    public Spanned format(FragmentActivity activity, String html, TextView target) {
        String source = html == null ? "" : html;
        // The flag form exists from Android N (API 24); FROM_HTML_MODE_LEGACY asks it for the same
        // layout the one-argument method gives on older systems.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(source);
    }
}
