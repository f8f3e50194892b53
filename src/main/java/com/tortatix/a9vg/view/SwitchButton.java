package com.tortatix.a9vg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a tap turns it over, then its click listener reads the new state (isCheck).
 * Drawn as a rounded track with a round knob, blue and on the right when on.
 */
public class SwitchButton extends View {
	private boolean checked;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();

	public SwitchButton(Context context) {
		this(context, null);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public void setCheck(boolean checked) {
		this.checked = checked;
		invalidate();
	}

	public boolean isCheck() {
		return checked;
	}

	@Override
	public boolean performClick() {
		if (isEnabled()) {
			setCheck(!checked);
		}
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
				resolveSize((int) (28 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = getHeight();
		float w = getWidth();
		track.set(0, 0, w, h);
		paint.setColor(!isEnabled() ? 0xFFE0E0E0 : checked ? 0xFF1E6FBF : 0xFFBDBDBD);
		canvas.drawRoundRect(track, h / 2, h / 2, paint);
		paint.setColor(0xFFFFFFFF);
		float radius = h / 2 - h / 10;
		canvas.drawCircle(checked ? w - h / 2 : h / 2, h / 2, radius, paint);
	}
}
