/*
 * On finger-up, works out where a tap landed in the laid-out text and reports it to a single
 * listener, either as a link URL or as a plain tap. register sets the span type and the listener
 * before use. Until a listener is set, every touch falls back to LinkMovementMethod.
 */
package com.tortatix.a9vg.forum.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method of a post's text: a tap on a registered link span goes to onLinkClick with its
 * URL, a tap elsewhere to onClick.
 */
public class LinkClickHandler extends LinkMovementMethod {

    public interface LinkClickListener {
        void onClick();

        void onLinkClick(String url);
    }

    private Class<? extends URLSpan> spanType = URLSpan.class;
    private LinkClickListener listener;

    /**
     * Returns this so the call can be chained where the movement method is set.
     */
    public LinkClickHandler register(Class<? extends URLSpan> spanType, LinkClickListener listener) {
        this.spanType = spanType;
        this.listener = listener;
        return this;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || listener == null) {
            // A down event returns true without calling super, so the view keeps the gesture and
            // receives the up event. Any other event goes to LinkMovementMethod.
            return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(widget, buffer, event);
        }
        // Touch coordinates become text coordinates: an x of 150 with left padding 16 and no
        // scroll gives 134.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        URLSpan[] spans = new URLSpan[0];
        if (layout != null) {
            int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            // Only spans of the registered type count here. If several sit at that offset, the
            // first one's URL is reported.
            spans = buffer.getSpans(off, off, spanType);
        }
        if (spans.length > 0) {
            listener.onLinkClick(spans[0].getURL());
        } else {
            listener.onClick();
        }
        return true;
    }
}
