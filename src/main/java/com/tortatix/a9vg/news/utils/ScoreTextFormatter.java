package com.tortatix.a9vg.news.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * A game score with its whole part in the big size and the decimal part in the small size.
 */
public class ScoreTextFormatter {

    public static CharSequence format(String score, int bigPx, int smallPx) {
        String text = score == null ? "" : score;
        int dot = text.indexOf('.');
        int end = dot < 0 ? text.length() : dot;
        SpannableString span = new SpannableString(text);
        span.setSpan(new AbsoluteSizeSpan(bigPx), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (end < text.length()) {
            span.setSpan(new AbsoluteSizeSpan(smallPx), end, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static CharSequence formatScore(String score, int bigPx, int smallPx) {
        return format(score, bigPx, smallPx);
    }
}
