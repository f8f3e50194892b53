package com.tortatix.a9vg.activity.post;

import android.view.View;

import com.tortatix.a9vg.util.EmojiUtils;

/**
 * A text emotion tapped (any but the first two): the editor inserts its text at its cursor. The
 * view's tag is the emotion's index.
 */
class EmotionTextTouchListener implements View.OnClickListener {
	private final EmotionTextPageFragment fragment;

	EmotionTextTouchListener(EmotionTextPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String emotion = fragment.emotions.get((Integer) v.getTag());
		((PostCallback) fragment.getActivity()).insertEmotion(EmojiUtils.CATEGORY_TEXT, emotion, emotion);
	}
}
