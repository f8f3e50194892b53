package com.tortatix.a9vg.activity.subject;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.Post;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;

import java.util.HashMap;
import java.util.Map;

/**
 * A post's edit button, off the page's bridge thread: asks the server for the post's text to
 * edit (POST_EDIT_CONTEXT); its answer opens the editor. lou is the post's place on the page.
 */
class DoEditRunnable implements Runnable {
	private final SubjectDetailActivity activity;
	private final int lou;

	DoEditRunnable(SubjectDetailActivity.WebAppInterface js, int lou) {
		this.activity = (SubjectDetailActivity) js.mContext;
		this.lou = lou;
	}

	@Override
	public void run() {
		Post post = activity.posts.get(lou);
		activity.lastPost = post;
		Map<String, String> request = new HashMap<String, String>();
		request.put("tid", post.getTid());
		request.put("pid", post.getPid());
		RequestManager.getInstance(activity).prepareParams(request, 3, new String[]{post.getTid(), post.getPid()});
		activity.sendRequest(Parsing.POST_EDIT_CONTEXT, request, new TypeToken<Post>() { }, activity);
	}
}
