package com.tortatix.a9vg.activity.post;

import com.tortatix.a9vg.model.Attach;

import java.util.List;

/**
 * What the editor offers its emotion panel and its uploads.
 */
public interface PostCallback {
	/**
	 * category: the emotion's panel (4 text emotions, whose drawableName is inserted as text;
	 * otherwise emotionText is the picture's asset and drawableName the code it stands for).
	 */
	void insertEmotion(int category, String emotionText, String drawableName);

	/** Pictures uploaded for the post. */
	int onAttachesSelected(List<Attach> attaches);
}
