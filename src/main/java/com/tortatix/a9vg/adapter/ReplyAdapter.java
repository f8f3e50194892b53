/*
 * Lists the user's replies in the thread-row layout. The title line holds the reply's summary,
 * coloured for the night or day theme. The info line reads "回复", then the thread's subject and the
 * reply time. A null list shows no rows.
 */
package com.tortatix.a9vg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.model.ReplyBean;

import java.util.List;

/**
 * Rows of the user's replies: what was written, over the thread it went to and when.
 */
public class ReplyAdapter extends BaseAdapter {
	private final Context context;
	private final List<ReplyBean> replies;

	public ReplyAdapter(Context context, List<ReplyBean> replies) {
		this.context = context;
		this.replies = replies;
	}

	@Override
	public int getCount() {
		return replies == null ? 0 : replies.size();
	}

	@Override
	public ReplyBean getItem(int position) {
		return replies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Reuses the thread-row layout: its title view takes the summary and its info view
			// takes the thread and time.
			convertView = LayoutInflater.from(context).inflate(R.layout.old_subject_item, parent, false);
		}
		ReplyBean reply = getItem(position);
		TextView summary = (TextView) convertView.findViewById(R.id.old_subject_title);
		summary.setText(reply.getmReplySummary());
		summary.setTextColor(context.getResources().getColor(ThemeManager.getInstance(context).isNightMode()
				? R.color.night_size_color : R.color.size_color));
		// A missing subject or time becomes an empty string, so the info text never contains
		// "null"; for example, subject "A" with no time gives "回复 A  ".
		String subject = reply.getmSubject() == null ? "" : reply.getmSubject().getSubject();
		String time = reply.getmReplyTiem() == null ? "" : reply.getmReplyTiem();
		((TextView) convertView.findViewById(R.id.old_subject_info)).setText("回复 " + subject + "  " + time);
		return convertView;
	}
}
