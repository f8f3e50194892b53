/*
 * Provides a lazily created single instance with string checks and builders of styled Spanned
 * text. The two blank checks differ: isSpace treats any Character.isWhitespace character as blank,
 * while isEmpty accepts only space, tab, CR and LF. Each formatting method wraps one of two parts
 * in an HTML font or big tag and parses the result with Html.fromHtml. If either part is empty, or
 * the color resource is 0, it returns an empty Spanned instead.
 */
package com.obvadex.base.utils;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * StringUtils        字符串处理
 */

public class StringUtils {
    /**
     * Volatile so that the double-checked locking in instance() hands other threads a fully built
     * object.
     */
    private static volatile StringUtils sInstance;
    private Pattern chinesePattern;

    private StringUtils() {
        // Compiled once; it matches a single character in the CJK Unified Ideographs range U+4E00
        // to U+9FA5.
        chinesePattern = Pattern.compile("[\u4E00-\u9FA5]");
    }

    public static StringUtils instance() {
        if (sInstance == null) {
            synchronized (StringUtils.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (sInstance == null) {
                    sInstance = new StringUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Return whether string is space.
     *
     * @param s The string.
     * @return {@code true}: yes<br> {@code false}: no
     */
    public boolean isSpace(final String s) {
        // Null counts as blank, and so does the empty string, because the loop never runs.
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps both null and "" to "", so callers always get a non-null string.
     */
    public String formartEmptyString(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        } else {
            return string;
        }
    }

    /**
     * 字符串中是否包含汉字.
     */
    public boolean isContainChinese(String str) {
        Matcher m = chinesePattern.matcher(str);
        // find() succeeds if any one character matches, so "abc中" gives true while "abc" gives
        // false.
        return m.find();
    }

    /**
     * 判断字符串是否是空的(包含　全空白字符)
     *
     * @return true 如果是空（长度为0）　或者 全空格
     */
    public boolean isEmpty(String str) {
        if (str == null || "".equals(str)) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Only these four characters count as blank, so "\f" gives false here while isSpace
            // gives true.
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * 字符串前半部分染色
     */
    public Spanned formartFrontTextColor(Context context,String frontCotent, String behindContent, @ColorRes int color) {
        if (TextUtils.isEmpty(frontCotent)) {
            return Html.fromHtml("");
        }
        if (TextUtils.isEmpty(behindContent)) {
            return Html.fromHtml("");
        }
        // A resource id of 0 means no color was given, so nothing is styled.
        if(color==0){
            return Html.fromHtml("");
        }
        // The color resource is resolved to an int through the context's resources and written
        // into the font tag's color attribute. The two parts are joined as HTML.
        return Html.fromHtml("<font color='" + context.getResources().getColor(color) + "'>" + frontCotent + "</font>" + behindContent);
    }

    /**
     * 字符串后半部分染色
     */
    public Spanned formartBehindTextColor(Context context,String frontCotent, String behindContent, @ColorRes int color) {
        if (TextUtils.isEmpty(frontCotent)) {
            return Html.fromHtml("");
        }
        if (TextUtils.isEmpty(behindContent)) {
            return Html.fromHtml("");
        }
        if(color==0){
            return Html.fromHtml("");
        }
        // Same as the front variant, but here the font tag wraps behindContent.
        return Html.fromHtml(frontCotent + "<font color='" + context.getResources().getColor(color) + "'>" + behindContent + "</font>");
    }

    /**
     * 字符串前半部分加大
     */
    public Spanned formartFrontTextBig(String frontCotent, String behindContent) {
        if (TextUtils.isEmpty(frontCotent)) {
            return Html.fromHtml("");
        }
        if (TextUtils.isEmpty(behindContent)) {
            return Html.fromHtml("");
        }
        // Only frontCotent is wrapped in big, which fromHtml renders as larger text than the rest.
        return Html.fromHtml("<big>" + frontCotent + "</big>" + behindContent);
    }

    /**
     * 字符串后半部分加大
     */
    public Spanned formartBehindTextBig(String frontCotent, String behindContent) {
        if (TextUtils.isEmpty(frontCotent)) {
            return Html.fromHtml("");
        }
        if (TextUtils.isEmpty(behindContent)) {
            return Html.fromHtml("");
        }
        return Html.fromHtml(frontCotent + "<big>" + behindContent + "</big>");
    }

}
