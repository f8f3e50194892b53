package com.tortatix.a9vg.view.colorPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rectangle filled with the colour picked in the card editor (the card's top and foot bands).
 */
public class ColorPickerPanelView extends View {

	private Paint colorPaint = new Paint();
	private int color = 0xFF000000;

	public ColorPickerPanelView(Context context) {
		this(context, null);
	}

	public ColorPickerPanelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColorPickerPanelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		colorPaint.setColor(color);
		canvas.drawRect(0, 0, getWidth(), getHeight(), colorPaint);
	}

	/**
	 * Set the ARGB colour the panel shows.
	 */
	public void setColor(int color) {
		this.color = color;
		invalidate();
	}
}
