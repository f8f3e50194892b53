package com.tortatix.a9vg.view.wheel;

/**
 * Told which row of a WheelView was tapped.
 */
public interface OnWheelClickedListener {
	void onItemClicked(WheelView wheel, int itemIndex);
}
