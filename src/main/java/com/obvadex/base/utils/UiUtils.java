/*
 * Lazy singleton of small view helpers that holds no state of its own.
 */
package com.obvadex.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.TextView;

public class UiUtils {
    private static UiUtils sInstance;

    public static synchronized UiUtils instance() {
        if (sInstance == null) {
            sInstance = new UiUtils();
        }
        return sInstance;
    }

    /**
     * The trimmed text of a field, "" when it has none.
     */
    public String getText(EditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    public void setLeftImg(Context context, int drawableRes, TextView textView) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            // setCompoundDrawables draws by the drawable's bounds, so they are set to its minimum
            // size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // Passes null for the other three sides, so any top, right or bottom drawable already on
        // the view is cleared.
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    public boolean isLiving(Activity activity) {
        // False for a null activity as well as for one that is finishing or destroyed.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
