// Stand-in for the swipe-back library: a drag from the left edge to the right closes the screen as back does.
package com.qincis.slideback;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

public class SlideBackHelper {
    private static final SlideBackHelper INSTANCE = new SlideBackHelper();

    public static SlideBackHelper getInstance() {
        return INSTANCE;
    }

    public void bind(final Activity activity) {
        final float density = activity.getResources().getDisplayMetrics().density;
        View content = activity.findViewById(android.R.id.content);
        content.setOnTouchListener(new View.OnTouchListener() {
            private float startX = -1;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    startX = event.getX() < 24 * density ? event.getX() : -1;
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && startX >= 0) {
                    if (event.getX() - startX > v.getWidth() / 3f) {
                        activity.onBackPressed();
                    }
                    startX = -1;
                }
                return startX >= 0;
            }
        });
    }
}
