package com.tortatix.a9vg.activity.psn;

/**
 * A tap outside a game ranking popup's panel: the same as its cancel button.
 */
class FilterOutsideClickListener extends FilterCancelClickListener {

	FilterOutsideClickListener(GameUserRankingActivity activity, ServerFilterAdapter adapter) {
		super(activity, adapter);
	}
}
