/*
 * Turns Subject models into thread rows and reuses old_subject_item views. Each row's colours are
 * worked out again on every bind from ThemeManager's night mode and read state, so calling
 * notifyDataSetChanged restyles rows. The public overload binds a Subject that need not be in this
 * adapter's list.
 */
package com.tortatix.a9vg.activity.subject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.model.Subject;
import com.tortatix.a9vg.util.StringUtils;

import java.util.List;

/**
 * Rows of threads: the title (greyed once read) over its forum, author and counts.
 */
public class SubjectAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Kept by reference, not copied, so code that changes this list must notify the adapter
	 * afterwards.
	 */
	private final List<Subject> subjects;

	public SubjectAdapter(Context context, List<Subject> subjects) {
		this.context = context;
		this.subjects = subjects;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, but getItem still needs a non-null list.
		return subjects == null ? 0 : subjects.size();
	}

	@Override
	public Subject getItem(int position) {
		return subjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getView(getItem(position), convertView, parent);
	}

	/** A row for a thread, whatever list holds it. */
	public View getView(Subject subject, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.old_subject_item, parent, false);
		}
		ThemeManager theme = ThemeManager.getInstance(context);
		convertView.setBackgroundColor(context.getResources().getColor(
				theme.isNightMode() ? R.color.night_item_bg_color : R.color.white));
		TextView title = (TextView) convertView.findViewById(R.id.old_subject_title);
		title.setText(subject.getSubject());
		// Read state takes priority over the theme: a read thread gets the normal foot colour in
		// both modes, while an unread one gets the night or day title colour.
		int color = theme.hasRead(subject.getTid()) ? R.color.foot_text_color_normal
				: theme.isNightMode() ? R.color.night_size_color : R.color.size_color;
		title.setTextColor(context.getResources().getColor(color));
		StringBuilder info = new StringBuilder();
		if (!StringUtils.isEmpty(subject.getF_name())) {
			info.append(subject.getF_name()).append("  ");
		}
		// Uses author_id when the name is empty; if both are empty, the author part is left out.
		String author = StringUtils.isEmpty(subject.getAuthor()) ? subject.getAuthor_id() : subject.getAuthor();
		if (!StringUtils.isEmpty(author)) {
			info.append(author).append("  ");
		}
		// Null counts show as 0, so a bare row reads "回复 0 / 浏览 0".
		info.append("回复 ").append(subject.getReplies() == null ? "0" : subject.getReplies())
				.append(" / 浏览 ").append(subject.getViews() == null ? "0" : subject.getViews());
		((TextView) convertView.findViewById(R.id.old_subject_info)).setText(info);
		return convertView;
	}
}
