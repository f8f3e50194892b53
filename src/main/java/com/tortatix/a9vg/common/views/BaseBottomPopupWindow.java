package com.tortatix.a9vg.common.views;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

/**
 * A popup that slides up from the bottom of the screen that shows it.
 */
public abstract class BaseBottomPopupWindow extends BasePopupWindow {

    public BaseBottomPopupWindow(Context context) {
        super(context);
        setAnimationStyle(android.R.style.Animation_InputMethod);
    }

    /**
     * Shows the popup at the bottom of the activity's window. The argument is the screen's content
     * layout, which callers pass as the anchor; the window itself is used for it.
     */
    public void showAtLocation(int layoutRes) {
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
