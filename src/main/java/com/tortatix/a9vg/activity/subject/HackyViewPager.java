/*
 * ViewPager that can be locked: while locked is true, touch events are neither intercepted nor
 * handled, so swipes never change the page.
 */
package com.tortatix.a9vg.activity.subject;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

	private boolean locked = false;

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean isIntercept = false;
		if (!locked) {
			try {
				// Exceptions from the base class are swallowed, and the event is treated as not
				// intercepted.
				isIntercept = super.onInterceptTouchEvent(event);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return isIntercept;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!locked) {
			return super.onTouchEvent(ev);
		} else {
			// Returning false while locked leaves the event unconsumed.
			return false;
		}
	}

	public void toggleLock() {
		locked = locked ? false : true;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean isLocked) {
		this.locked = isLocked;
	}


}
