/*
 * Lists Server entries for a filter popup, one row per entry showing the display name and, when
 * the entry's check flag is set, a check mark. The popup's click listener flips those flags and
 * then calls notifyDataSetChanged, after which getView redraws each row from the flags.
 */
package com.tortatix.a9vg.activity.psn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.model.Server;

import java.util.List;

/**
 * The entries of a filter popup (servers, or played / platform / DLC choices): a name, with a
 * check mark on the checked one.
 */
class ServerFilterAdapter extends BaseAdapter {
	private final Context context;
	private final List<Server> servers;

	ServerFilterAdapter(Context context, List<Server> servers) {
		this.context = context;
		this.servers = servers;
	}

	@Override
	public int getCount() {
		// A null list shows as zero rows; getItem needs a non-null list.
		return servers == null ? 0 : servers.size();
	}

	@Override
	public Server getItem(int position) {
		return servers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflates only when no recycled row is given; a reused row has its name, colour and
			// mark all set again below, so nothing stale stays.
			convertView = LayoutInflater.from(context).inflate(R.layout.old_psn_filter_item, parent, false);
		}
		Server server = getItem(position);
		TextView name = (TextView) convertView.findViewById(R.id.old_psn_filter_name);
		name.setText(server.getmDisplayName());
		boolean night = ThemeManager.getInstance(context).isNightMode();
		// The theme is read on each bind, so rows follow a night mode switch at the next redraw.
		name.setTextColor(context.getResources().getColor(night ? R.color.night_size_color : R.color.size_color));
		// INVISIBLE keeps the mark's space in the layout while hidden.
		convertView.findViewById(R.id.old_psn_filter_check).setVisibility(server.ismIsCheck() ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
