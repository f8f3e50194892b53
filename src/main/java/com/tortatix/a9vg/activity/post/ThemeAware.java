package com.tortatix.a9vg.activity.post;

/**
 * A screen that colours itself for the day or night mode.
 */
public interface ThemeAware {
	void onModeChanged();
}
