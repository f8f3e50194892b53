/*
 * Adapts a list of Dialog records to two-line ListView rows. It keeps the caller's list by
 * reference, so changes to that list appear after notifyDataSetChanged. A recycled row view is
 * reused when one is passed in. Item ids come from each dialog's did rather than from its
 * position.
 */
package com.tortatix.a9vg.activity.user.message;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.model.Dialog;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.util.StringUtils;

import java.util.List;

/**
 * Rows of conversations (PRIVATE_MSG_LIST) or system messages (SYSTEM_MSG_LIST): who wrote, in bold
 * while unread, over the latest words.
 */
class DialogAdapter extends BaseAdapter {
	private final Context context;
	private final List<Dialog> dialogs;
	private final Parsing parsing;

	DialogAdapter(Context context, List<Dialog> dialogs, Parsing parsing) {
		this.context = context;
		this.dialogs = dialogs;
		this.parsing = parsing;
	}

	@Override
	public int getCount() {
		return dialogs.size();
	}

	@Override
	public Dialog getItem(int position) {
		return dialogs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Two rows with the same did report the same id.
		return getItem(position).getDid();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.old_two_line_item, parent, false);
		}
		Dialog dialog = getItem(position);
		TextView title = (TextView) convertView.findViewById(R.id.old_item_title);
		String name = dialog.getFromName();
		// Only the system list falls back to the public title when StringUtils.isEmpty reports the
		// name empty. An empty name in the private list stays blank.
		if (StringUtils.isEmpty(name) && parsing == Parsing.SYSTEM_MSG_LIST) {
			name = context.getString(R.string.message_public_title);
		}
		title.setText(name);
		// Any is_readed value other than 1 counts as unread, so the row's name is drawn bold.
		title.setTypeface(null, dialog.getIs_readed() == 1 ? Typeface.NORMAL : Typeface.BOLD);
		((TextView) convertView.findViewById(R.id.old_item_summary)).setText(dialog.getSummary());
		return convertView;
	}
}
