/*
 * A ViewPager with nothing added; only the layout-inflation constructor exists, so code cannot
 * build one from a context alone.
 */
package com.tortatix.a9vg.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The older version's tab pager.
 */
public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
