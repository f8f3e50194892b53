/*
 * Backs a list of GameInfor rows, inflating a row only when none is recycled and refilling every
 * view on each bind. Name and icon go through GameListAdapter's shared helpers, the info text
 * shows trophies won over the game's total (12 of 40 reads as the trophies label, then "12/40"),
 * and the progress bar takes the game's completion level.
 */
package com.tortatix.a9vg.activity.psn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.model.GameInfor;
import com.tortatix.a9vg.view.GameProgressBar;

import java.util.List;

/**
 * Rows of the games a PSN id played: icon, name, the trophies won of the game's total and the
 * completion bar.
 */
class UsedGameListAdapter extends BaseAdapter {
	private final Context context;
	private final List<GameInfor> games;

	UsedGameListAdapter(Context context, List<GameInfor> games) {
		this.context = context;
		this.games = games;
	}

	@Override
	public int getCount() {
		// A null list yields no rows; getItem needs a non-null list.
		return games == null ? 0 : games.size();
	}

	@Override
	public GameInfor getItem(int position) {
		return games.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.old_psn_game_item, parent, false);
		}
		GameInfor game = getItem(position);
		GameListAdapter.bindRow(context, convertView, R.id.old_psn_game_name, game.getGameName());
		GameListAdapter.loadImage((ImageView) convertView.findViewById(R.id.old_psn_game_icon), game.getIcon(),
				R.drawable.default_pic);
		((TextView) convertView.findViewById(R.id.old_psn_game_info)).setText(context.getString(R.string.old_psn_trophies)
				+ " " + game.getTrophyCount() + "/" + game.getTrophyTotalCount());
		GameProgressBar progress = (GameProgressBar) convertView.findViewById(R.id.old_psn_game_progress);
		// Made visible on each bind, whatever state the inflated or recycled row had the bar in.
		progress.setVisibility(View.VISIBLE);
		// getComplete_level is passed straight through, so its scale must match the bar's.
		progress.setProgress(game.getComplete_level());
		return convertView;
	}
}
