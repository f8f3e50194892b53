package com.tortatix.a9vg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tortatix.a9vg.R;

/**
 * A download's progress: a grey track filled in the main colour. Its max is -1 until the caller
 * sets the size it learns from the first report.
 */
public class ProgressBar extends View {
	private final Paint track = new Paint();
	private final Paint fill = new Paint();
	private int max = -1;
	private int progress;

	public ProgressBar(Context context) {
		this(context, null);
	}

	public ProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		track.setColor(context.getResources().getColor(R.color.divider_gray));
		fill.setColor(context.getResources().getColor(R.color.main_color));
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth(), getHeight(), track);
		if (max > 0) {
			float part = Math.min(1f, Math.max(0f, progress / (float) max));
			canvas.drawRect(0, 0, getWidth() * part, getHeight(), fill);
		}
	}
}
