package com.tortatix.a9vg.activity.post;

import android.view.View;
import android.widget.AdapterView;

import com.tortatix.a9vg.util.EmojiUtils;

/**
 * An emotion tapped in the panel's grid: the editor inserts it at its cursor (a picture emotion
 * as its picture over its code, a text one as its text).
 */
class EmotionItemClickListener implements AdapterView.OnItemClickListener {
	private final EmotionPageFragment fragment;

	EmotionItemClickListener(EmotionPageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String code = fragment.adapter.getEmotionText(position);
		PostCallback editor = (PostCallback) fragment.getActivity();
		if (fragment.category == EmojiUtils.CATEGORY_TEXT) {
			editor.insertEmotion(EmojiUtils.CATEGORY_TEXT, code, code);
		} else {
			editor.insertEmotion(fragment.category, EmojiUtils.getAssetPath(code), code);
		}
	}
}
