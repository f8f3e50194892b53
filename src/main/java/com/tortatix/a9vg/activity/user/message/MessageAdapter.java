/*
 * Adapts a list of Message records to two-line rows, reading the caller's list in place so later
 * changes show after notifyDataSetChanged. Item ids are plain positions, so a row's id shifts when
 * rows are inserted above it.
 */
package com.tortatix.a9vg.activity.user.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.model.Message;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.util.StringUtils;

import java.util.List;

/**
 * Rows of messages: the sender and time over the text. Rows are made from the list's own context
 * (a caller may build this before its screen exists).
 */
class MessageAdapter extends BaseAdapter {
	private final List<Message> messages;
	private final Parsing parsing;

	MessageAdapter(Context context, List<Message> messages, Parsing parsing) {
		this.messages = messages;
		this.parsing = parsing;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Message getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation and the fallback title use the parent ListView's context, which is read again
		// on each bind.
		Context context = parent.getContext();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.old_two_line_item, parent, false);
		}
		Message message = getItem(position);
		String name = message.getFromName();
		if (StringUtils.isEmpty(name) && parsing == Parsing.SYSTEM_MSG_LIST) {
			name = context.getString(R.string.message_public_title);
		}
		// An empty time leaves the title as the name alone. Otherwise two spaces join them, so
		// "sender" and "10:30" become "sender  10:30".
		String time = message.getTime();
		((TextView) convertView.findViewById(R.id.old_item_title))
				.setText(StringUtils.isEmpty(time) ? name : name + "  " + time);
		((TextView) convertView.findViewById(R.id.old_item_summary)).setText(message.getSummary());
		return convertView;
	}
}
