/*
 * A three-row menu fragment: each row opens a PSN list or card screen, and onModeChanged colours
 * the page and the rows for day or night. The click listeners and the first colouring are set once
 * the hosting activity exists, after the view has been inflated.
 */
package com.tortatix.a9vg.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.BaseFragment;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.activity.psn.PsnGameListActivity;
import com.tortatix.a9vg.activity.psn.PsnUserListActivity;
import com.tortatix.a9vg.activity.psn.card.SearchGameCardActivity;

/**
 * The home screen's fourth tab, discovery: the PSN trophy pages open to everyone (the players'
 * ranking, the game library and the trophy cards).
 */
public class DiscoveryFragment extends BaseFragment implements View.OnClickListener {

	public static Fragment newInstance() {
		return new DiscoveryFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.discovery_fragment, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView() is non-null by now because onCreateView has already returned the inflated
		// layout.
		getView().findViewById(R.id.psn_ranking_layout).setOnClickListener(this);
		getView().findViewById(R.id.game_list_layout).setOnClickListener(this);
		getView().findViewById(R.id.game_card_layout).setOnClickListener(this);
		// Applies the current mode at once instead of waiting for the first mode change.
		onModeChanged();
	}

	@Override
	public void onClick(View v) {
		// Each row id maps to one screen; any other view is ignored.
		switch (v.getId()) {
			case R.id.psn_ranking_layout:
				startActivity(PsnUserListActivity.createIntent(getActivity(), "", null));
				break;
			case R.id.game_list_layout:
				startActivity(PsnGameListActivity.newIntent(getActivity(), 0));
				break;
			case R.id.game_card_layout:
				startActivity(SearchGameCardActivity.newIntent(getActivity(), SearchGameCardActivity.TYPE_DEFAULT, null));
				break;
			default:
				break;
		}
	}

	@Override
	public void onModeChanged() {
		// The mode is read fresh on every call, so the colours match the stored setting at that
		// moment.
		boolean night = ThemeManager.getInstance(getActivity()).isNightMode();
		getView().setBackgroundColor(getResources().getColor(night ? R.color.night_main_bg : R.color.main_color));
		for (int id : new int[]{R.id.psn_ranking_layout, R.id.game_list_layout, R.id.game_card_layout}) {
			// Each row must be a ViewGroup whose first child is a TextView, or these casts throw
			// ClassCastException.
			ViewGroup row = (ViewGroup) getView().findViewById(id);
			row.setBackgroundColor(getResources().getColor(night ? R.color.night_item_bg_color : R.color.white));
			((TextView) row.getChildAt(0)).setTextColor(
					getResources().getColor(night ? R.color.night_size_color : R.color.size_color));
		}
	}
}
