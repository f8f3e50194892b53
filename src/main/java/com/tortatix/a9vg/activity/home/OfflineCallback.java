package com.tortatix.a9vg.activity.home;

/**
 * Asked to cache one day of recommendations for offline reading (the date and its group).
 */
public interface OfflineCallback {
	void startOffline(String date, int groupPosition);
}
