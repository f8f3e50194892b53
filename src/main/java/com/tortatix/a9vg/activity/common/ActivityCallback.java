package com.tortatix.a9vg.activity.common;

/**
 * What the older version's base screens are told: the day/night mode changed.
 */
public interface ActivityCallback {
	void onModeChanged();
}
