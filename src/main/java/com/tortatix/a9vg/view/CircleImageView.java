package com.tortatix.a9vg.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older version's round avatar (PSN cards): the main version's circle-clipped image.
 */
public class CircleImageView extends com.tortatix.a9vg.common.views.CircleImageView {

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
