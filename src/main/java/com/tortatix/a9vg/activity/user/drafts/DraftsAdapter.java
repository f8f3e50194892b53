/*
 * Builds the drafts screen's rows from the list the screen hands in, reading it on every call
 * instead of copying it. Each row's id is the draft's database id.
 */
package com.tortatix.a9vg.activity.user.drafts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.model.Drafts;
import com.tortatix.a9vg.util.StringUtils;

import java.util.List;

/**
 * Rows of drafts: the title (or the text when there is none) over the forum and the kind of post.
 */
class DraftsAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Held by reference and must not be null, because getCount reads its size.
	 */
	private final List<Drafts> drafts;

	DraftsAdapter(Context context, List<Drafts> drafts) {
		this.context = context;
		this.drafts = drafts;
	}

	@Override
	public int getCount() {
		return drafts.size();
	}

	@Override
	public Drafts getItem(int position) {
		return drafts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Using the draft id keeps an id with its draft even when rows move.
		return getItem(position).getDraftId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.old_two_line_item, parent, false);
		}
		Drafts draft = getItem(position);
		// An empty title falls back to the content, so a reply saved without a title shows its
		// text.
		String title = StringUtils.isEmpty(draft.getTitle()) ? draft.getContent() : draft.getTitle();
		((TextView) convertView.findViewById(R.id.old_item_title)).setText(title);
		// Any action type other than post_new or post_edit, null included, is labelled as a reply,
		// because the literal is on the left of equals.
		String kind = context.getString("post_new".equals(draft.getActionType()) ? R.string.post_new
				: "post_edit".equals(draft.getActionType()) ? R.string.post_edit : R.string.post_reply);
		// Without a forum name the summary is only the kind, e.g. the reply label; with one it
		// reads forum · kind.
		String forum = draft.getCategoryName();
		((TextView) convertView.findViewById(R.id.old_item_summary))
				.setText(StringUtils.isEmpty(forum) ? kind : forum + " · " + kind);
		return convertView;
	}
}
