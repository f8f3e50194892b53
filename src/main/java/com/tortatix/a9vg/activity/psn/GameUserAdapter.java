/*
 * Binds GameUserInfor entries into the old_psn_user_item rows. GameListAdapter's helpers supply
 * the day or night colours, the name and an avatar load that can be cancelled; this class then
 * builds the trophy line and sets the completion bar.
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
import com.tortatix.a9vg.model.GameUserInfor;
import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.view.GameProgressBar;

import java.util.List;

/**
 * Rows of a game's player ranking: place, avatar, PSN id, trophies won of the game's total,
 * platinum count and the completion bar.
 */
class GameUserAdapter extends BaseAdapter {
	private final Context context;
	private final List<GameUserInfor> users;

	GameUserAdapter(Context context, List<GameUserInfor> users) {
		this.context = context;
		this.users = users;
	}

	@Override
	public int getCount() {
		return users == null ? 0 : users.size();
	}

	@Override
	public GameUserInfor getItem(int position) {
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
		GameUserInfor user = getItem(position);
		// The place shown next is derived from the row position, so position 0 reads 1; the list
		// must therefore arrive already in ranking order.
		GameListAdapter.bindRow(context, convertView, R.id.old_psn_user_name, user.getPsnid());
		((TextView) convertView.findViewById(R.id.old_psn_user_rank)).setText(String.valueOf(position + 1));
		// The avatar shows default_avatar_big until it loads. The info line below reads like 12/40
		// for 12 of the game's 40 trophies, followed by getDemon.
		GameListAdapter.loadImage((ImageView) convertView.findViewById(R.id.old_psn_user_avatar), user.getAvatar(),
				R.drawable.default_avatar_big);
		((TextView) convertView.findViewById(R.id.old_psn_user_info)).setText(context.getString(R.string.old_psn_trophies)
				+ " " + user.getTrophyCount() + "/" + user.getTotalTrophyCount() + "  "
				+ context.getString(R.string.old_psn_demon) + " " + user.getDemon());
		GameProgressBar progress = (GameProgressBar) convertView.findViewById(R.id.old_psn_user_progress);
		// The bar is made visible on every bind, because this row layout is shared and this
		// ranking uses the bar.
		progress.setVisibility(View.VISIBLE);
		// An empty completeLevel shows 0. Otherwise the text must parse as an integer, so "75"
		// sets 75, and other text makes Integer.valueOf throw.
		progress.setProgress(StringUtils.isEmpty(user.getCompleteLevel()) ? 0 : Integer.valueOf(user.getCompleteLevel()));
		return convertView;
	}
}
