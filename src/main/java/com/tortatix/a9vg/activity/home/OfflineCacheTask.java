package com.tortatix.a9vg.activity.home;

import java.util.ArrayList;

/**
 * After a page of recommendations (auto-offline on): caches the first two days not cached yet.
 */
class OfflineCacheTask implements Runnable {
	private final RecommendFragment fragment;

	OfflineCacheTask(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.cacheUncachedItems(new ArrayList(fragment.beanList));
	}
}
