package com.tortatix.a9vg.view.colorPicker;

/**
 * Told by the colour bars when the user moves one: the new colour, which bar (0 hue, 1 alpha,
 * 2 saturation, 3 value) and the bar's value.
 */
public interface ColorChangeListener {
	void onColorChanged(int color, int which, float value);
}
