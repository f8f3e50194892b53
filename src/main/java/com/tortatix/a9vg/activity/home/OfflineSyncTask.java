package com.tortatix.a9vg.activity.home;

import java.util.ArrayList;

/**
 * On an OFF_LINE event (auto-offline on): caches the first two days not cached yet.
 */
class OfflineSyncTask implements Runnable {
	private final RecommendFragment fragment;

	OfflineSyncTask(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.cacheUncachedItems(new ArrayList(fragment.beanList));
	}
}
