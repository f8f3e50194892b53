package com.tortatix.a9vg.view.colorPicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tortatix.a9vg.R;

/**
 * Horizontal value bar. It is white at the left (value 1) and black at the right (value 0), and
 * reports changes to the listener with id 3.
 */
public class ValSeekBar extends View {

	private static final int STATE_IDLE = 0;
	private static final int STATE_DRAG = 1;
	private static final int STATE_RELEASE = 2;

	private static final float DEFAULT_SCALE = 1f;

	private Paint valPaint;
	private Paint strokePaint;
	private Paint trackerPaint;
	private Paint borderPaint;

	private Shader gradientShader;

	private RectF viewBounds;
	private RectF valRect;
	private ColorChangeListener colorListener;
	@SuppressWarnings("unused")
	private PickerState pickerState;

	private float drawingOffset;

	private float minHeight = 30;
	private float bottomInset = 20;
	private float padding = 10;
	
	private float trackerRadius = 5;
	private float trackerInset = 2;

	private float density = DEFAULT_SCALE;
	private int colorAlpha = 255;
	private float hue = 360f;
	private float saturation = 1f;
	private float value = 1f;
	private String alphaSliderText = "";
	private int sliderTrackerColor = 0xFF1C1C1C;
	private int borderColor = 0;
	private boolean alphaSliderVisible = false;
	@SuppressWarnings("unused")
	private int touchState = STATE_IDLE;
	private Point touchStart = null;

	public ValSeekBar(Context context) {
		this(context, null);
	}

	public ValSeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ValSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	// Initialization
	// -----------------------------------------------------------------------------------------

	private void init() {
		// Save the density to compute sizes in the drawing methods.
		density = getContext().getResources().getDisplayMetrics().density;

		// Sizes are declared in dp and scaled to pixels once here. At density 2, bottomInset
		// becomes 40 px and trackerInset 4 px.
		trackerRadius *= density;
		trackerInset *= density;
		minHeight *= density;
		bottomInset *= density;
		padding *= density;
		
		// This must come after the scaling above. At density 2 the offset is 1.5 * max(10, 4, 2) =
		// 15 px.
		drawingOffset = calculateRequiredOffset();
		initPaintTools();

		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	private void initPaintTools() {
		valPaint = new Paint();
		strokePaint = new Paint();
		trackerPaint = new Paint();
		borderPaint = new Paint();

		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(2 * this.density);
		strokePaint.setAntiAlias(true);

		trackerPaint.setColor(sliderTrackerColor);
		trackerPaint.setStyle(Paint.Style.STROKE);
		trackerPaint.setStrokeWidth(2 * this.density);
		trackerPaint.setAntiAlias(true);
	}
	
	private float calculateRequiredOffset() {
		return 1.5f * Math.max(Math.max(trackerRadius, trackerInset), 1f * density);
	}

	// Rendering
	// ---------------------------------------------------------------------------------------------

	@Override
	protected void onDraw(Canvas canvas) {
		// viewBounds spans from the top padding to bottomInset. A top padding of bottomInset or
		// more means nothing is drawn.
		if (viewBounds.width() <= 0 || viewBounds.height() <= 0) {
			// Nothing to draw when the bounds are zero or negative.
			return;
		}

		drawSatValPanel(canvas);
	}

	/**
	 * Draw the value gradient bar and its tracker.
	 */
	private void drawSatValPanel(Canvas canvas) {
		RectF rect = valRect;

		// The gradient ends at rect.bottom, not rect.top, so it runs slightly diagonally. On a
		// wide, short bar it reads as left to right. Hue and saturation do not affect it.
		gradientShader = new LinearGradient(rect.left, rect.top, rect.right,
		      rect.bottom, 0xFFFFFFFF, 0xFF000000, Shader.TileMode.CLAMP);
		
		valPaint.setShader(gradientShader);
		canvas.drawRoundRect(rect, 90, 90, valPaint);

		// Draw the tracker
		float padding = 20f * density/2;
		// The tracker is 20 dp wide, centered on the value's x, and reaches trackerInset beyond
		// the bar vertically.
		Point point = ValToPoint(value);
		RectF trackerRect = new RectF();
		trackerRect.left = point.x - padding;
		trackerRect.right = point.x + padding;
		trackerRect.top = rect.top - trackerInset;
		trackerRect.bottom = rect.bottom + trackerInset;
		Bitmap trackBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.circle_white);
		canvas.drawBitmap(trackBitmap, null, trackerRect, trackerPaint);
	}

	/**
	 * Converts a value to a point
	 * 
	 * @param val
	 *            Value
	 * @return Point's x and y
	 */
	private Point ValToPoint(float val) {
		RectF rect = valRect;
		float width = rect.width();

		Point point = new Point();
		// The axis is reversed: value 1 sits at the left edge. With left 16, width 200 and value
		// 0.25, x is 16 + 150 = 166.
		point.x = (int) (width * (1-val) + rect.left);
		point.y = (int) (rect.top);
		return point;
	}
	
	/**
	 * Converts a point to a value
	 * 
	 * @param x
	 *            Point's x
	 * @param y
	 *            Point's y
	 * @return Value
	 */
	private float pointToVal(float x, float y) {
		RectF rect = valRect;
		float width = rect.width();
		float height = rect.height();

		float val = 0;

		// x is clamped to the bar, and y does not affect the result.
		if (x < rect.left) {
			val = 0;
		} else if (x > rect.right) {
			val = width;
		} else {
			val = x - rect.left;
		}

		float k = (1.f / (float) width);
		  
		val *= k;
		// This inverts the fraction so the left edge gives 1. x 166 on the bar above gives 150/200
		// = 0.75, and so 0.25; past the right end it gives 0.
		val = 1-val;
		return val;
	}


	// Touch handling
	// --------------------------------------------------------------------------------------

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean update = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only gestures that went down inside the bar change value, even if a drag from
			// outside later enters it.
			touchStart = new Point((int) event.getX(), (int) event.getY());
			update |= moveTrackersIfNeeded(event);
			break;
		case MotionEvent.ACTION_MOVE:
			update |= moveTrackersIfNeeded(event);
			break;
		case MotionEvent.ACTION_UP:
			// touchStart is cleared first, so ACTION_UP never updates and goes to super. The last
			// reported value comes from the final move.
			touchStart = null;
			update |= moveTrackersIfNeeded(event);
			break;
		}

		if (update) {
			if (colorListener != null) {
				int color = Color.HSVToColor(colorAlpha, new float[] { hue,
				      saturation, value });
				// The listener receives the ARGB color, the id 3 and the new value.
				colorListener.onColorChanged(color,
						3, value);
			}
			invalidate();
		} else {
			return super.onTouchEvent(event);
		}

		return true;
	}

	/**
	 * If the touch started in the area of the value bar, move the bar's
	 * tracker to the touch position.
	 */
	private boolean moveTrackersIfNeeded(MotionEvent event) {
		if (touchStart == null) {
			return false;
		}
		int startX = touchStart.x;
		int startY = touchStart.y;

		// RectF.contains excludes the right and bottom edges.
		if (valRect.contains(startX, startY)) {
			this.touchState = STATE_IDLE;
			value = pointToVal(event.getX(), event.getY());
			return true;
		}
		return false;
	}

	// View Updating
	// ----------------------------------------------------------------------------------------

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The bar is inset by drawingOffset plus padding so the tracker stays inside the view. The
		// bottom is fixed at bottomInset regardless of h.
		viewBounds = new RectF();
		viewBounds.left = drawingOffset + getPaddingLeft();
		viewBounds.right = w - drawingOffset - getPaddingRight();
		viewBounds.top = getPaddingTop() + 0;
		viewBounds.bottom = bottomInset;
		setUpSatValRect();
	}

	/**
	 * Sets up the rectangle of the value bar inside the view bounds.
	 */
	private void setUpSatValRect() {
		// Calculate the size for the color rectangle.
		RectF view = viewBounds;
		float left = view.left + 1f;
		// top is always 1 px because viewBounds.bottom equals bottomInset.
		float top =  view.bottom - bottomInset + 1f;
		float bottom = view.bottom - 1f;
		float right = view.right- 1f;

		valRect = new RectF(left, top, right, bottom);
	}

	/**
	 * Set a listener to get notified when the color selected by
	 * the user has changed.
	 * 
	 * @param listener
	 */
	public void setOnColorChangedListener(ColorChangeListener listener) {
		this.colorListener = listener;
	}

	/**
	 * Set the color of border surrounding panel.
	 * 
	 * @param color
	 */
	public void setBorderColor(int color) {
		borderColor = color;
		invalidate();
	}

	/**
	 * Get the color of border surrounding panel.
	 */
	public int getBorderColor() {
		return borderColor;
	}

	/**
	 * Get the current color this view is showing.
	 * 
	 * @return The ARGB value of the current color showing.
	 */
	public int getColor() {
		return Color.HSVToColor(colorAlpha,
				new float[] { hue, saturation, value });
	}

	/**
	 * Set the color the view should show.
	 * 
	 * @param color
	 *            The ARGB value of the color to show.
	 */
	public void setColor(int color) {
		setColor(color, false);
	}

	/**
	 * Set the color the view should show.
	 * 
	 * @param color
	 *            The ARGB value of the color to show.
	 * @param callback
	 *            Whether the listener callback should be
	 *            triggered.
	 */
	public void setColor(int color, boolean callback) {
		int alpha = Color.alpha(color);
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);

		this.colorAlpha = alpha;
		this.hue = hsv[0];
		this.saturation = hsv[1];
		this.value = hsv[2];
		
		// setColor(int) passes false, so it never notifies.
		if (callback && colorListener != null) {
			int c = Color.HSVToColor(colorAlpha, new float[] { hue,
			      saturation, value });
			colorListener.onColorChanged(c,
					3, value);
		}
		
		invalidate();
	}

	/**
	 * Get the drawing offset of the view, the horizontal inset of the bar
	 * from the view's sides.
	 * 
	 * @return The offset in pixels.
	 */
	public float getDrawingOffset() {
		return drawingOffset;
	}

	/**
	 * Set whether the alpha slider is visible or not.
	 * 
	 * @param visible
	 *            Whether the slider should be visible or not.
	 */
	public void setAlphaSliderVisible(boolean visible) {
		if (alphaSliderVisible != visible) {
			alphaSliderVisible = visible;
			gradientShader=null;
			// The alpha slider was hidden or shown, recalculate the
			// bounds.
			requestLayout();
		}
	}

	/**
	 * Get whether the alpha slider is visible or not.
	 * 
	 * @return True if the slider is visible, false otherwise.
	 */
	public boolean getAlphaSliderVisible() {
		return alphaSliderVisible;
	}

	/**
	 * Set the color of the sliders.
	 * 
	 * @param color
	 *            The color; you can use Android's color constants like
	 *            Color.BLACK.
	 */
	public void setSliderTrackerColor(int color) {
		sliderTrackerColor = color;
		trackerPaint.setColor(sliderTrackerColor);
		invalidate();
	}

	/**
	 * Get the color of the sliders.
	 * 
	 * @return The color.
	 */
	public int getSliderTrackerColor() {
		return sliderTrackerColor;
	}

	/**
	 * Set the alpha slider text from a string resource id.
	 * 
	 * @param resid
	 */
	public void setAlphaSliderText(int resid) {
		setAlphaSliderText(getContext().getString(resid));
	}

	/**
	 * Set the alpha slider text.
	 * 
	 * @param text
	 */
	public void setAlphaSliderText(String text) {
		alphaSliderText = text;
		invalidate();
	}

	/**
	 * Get the alpha slider text.
	 * 
	 * @return
	 */
	public String getAlphaSliderText() {
		return alphaSliderText;
	}
	
	public void setHue(float hue) {
		this.hue = hue;
		invalidate();
		
	}

	/**
	 * Saturation does not change the drawing; it only feeds the reported color.
	 */
	public void setSat(float sat) {
		
		this.saturation = sat;
		invalidate();
	}

	/**
	 * This int overload is separate from View.setAlpha(float) and only affects the reported color.
	 */
	public void setAlpha(int alpha) {
		colorAlpha = alpha;
		invalidate();
	}

}
