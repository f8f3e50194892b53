/*
 * Binds PsnUser entries into the old_psn_user_item rows it shares with GameUserAdapter. It reuses
 * GameListAdapter's colouring, name and avatar helpers and builds one info line of level,
 * trophies, games and getDemon.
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
import com.tortatix.a9vg.model.PsnUser;

import java.util.List;

/**
 * Rows of the PSN ranking: rank, avatar, PSN id, level, trophies, games and platinums.
 */
class PsnUserAdapter extends BaseAdapter {
	private final Context context;
	private final List<PsnUser> users;

	PsnUserAdapter(Context context, List<PsnUser> users) {
		this.context = context;
		this.users = users;
	}

	@Override
	public int getCount() {
		return users == null ? 0 : users.size();
	}

	@Override
	public PsnUser getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.old_psn_user_item, parent, false);
		}
		PsnUser user = getItem(position);
		// Unlike the game ranking, the place shown next comes from getRank rather than the row
		// position, so it does not depend on list order.
		GameListAdapter.bindRow(context, convertView, R.id.old_psn_user_name, user.getPsnid());
		((TextView) convertView.findViewById(R.id.old_psn_user_rank)).setText(user.getRank());
		// The info line reads like "LV 20" followed by the labelled trophy, game and getDemon
		// counts, separated by two spaces. The row's progress bar is left as inflated.
		GameListAdapter.loadImage((ImageView) convertView.findViewById(R.id.old_psn_user_avatar), user.getAvatar(),
				R.drawable.default_avatar_big);
		((TextView) convertView.findViewById(R.id.old_psn_user_info)).setText("LV " + user.getLevel() + "  "
				+ context.getString(R.string.old_psn_trophies) + " " + user.getTrophyCount() + "  "
				+ context.getString(R.string.old_psn_games) + " " + user.getGameCount() + "  "
				+ context.getString(R.string.old_psn_demon) + " " + user.getDemon());
		return convertView;
	}
}
