package com.tortatix.a9vg.common.utils;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.List;

/**
 * Colours every "@name" of a comment that is in the list of mentioned users.
 */
public class MentionHighlighter {

    private MentionHighlighter() {
    }

    /**
     * @param colorRes the colour resource of a mention
     * @param unused   not read (callers pass null)
     * @param mentions the mentioned names, "@" included
     */
    public static CharSequence highlight(Context context, String text, @ColorRes int colorRes, Object unused, List<String> mentions) {
        if (TextUtils.isEmpty(text) || mentions == null || mentions.isEmpty()) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        int color = ContextCompat.getColor(context, colorRes);
        for (String mention : mentions) {
            if (TextUtils.isEmpty(mention)) {
                continue;
            }
            for (int at = text.indexOf(mention); at >= 0; at = text.indexOf(mention, at + mention.length())) {
                spannable.setSpan(new ForegroundColorSpan(color), at, at + mention.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
