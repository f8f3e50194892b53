package com.tortatix.a9vg.adapter;

import android.content.Context;
import android.text.Html;

import com.tortatix.a9vg.model.Forum;

import java.util.ArrayList;
import java.util.List;

/**
 * The forums a search found, their names carrying the keyword's highlight (font tags). It keeps
 * its own copy of the rows.
 */
public class SearchForumAdapter extends ForumListAdapter {

	public SearchForumAdapter(Context context, List<Forum> forums) {
		super(context, new ArrayList<Forum>(forums));
	}

	public void clearData() {
		forums.clear();
	}

	public void addData(List<Forum> more) {
		forums.addAll(more);
	}

	@Override
	CharSequence getTitle(Forum forum) {
		return Html.fromHtml(forum.getTitle() == null ? "" : forum.getTitle());
	}
}
