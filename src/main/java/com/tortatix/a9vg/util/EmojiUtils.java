package com.tortatix.a9vg.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The editor's emotions. Picture emotions (category 0) are forum codes such as "[a9:01]" shown
 * by an image under assets/emotion/; text emotions (category 4) are inserted as their own text.
 * Any other category has none.
 */
public class EmojiUtils {
	public static final int CATEGORY_IMAGE = 0;
	public static final int CATEGORY_TEXT = 4;
	private static final String ASSET_DIR = "emotion/";
	private static final String CODE_PREFIX = "[a9:";
	private static final int IMAGE_COUNT = 12;
	private static final List<String> IMAGE_CODES = new ArrayList<String>();
	private static final List<String> TEXT_EMOTIONS = Arrays.asList(
			"(^_^)", "(T_T)", "(>_<)", "(=_=)", "(o_O)", "(^o^)/", "orz", "(¬_¬)",
			"(*^_^*)", "(;_;)", "(≧▽≦)", "(°Д°)", "m(_ _)m", "(ˉ▽ˉ；)", "<(￣︶￣)>", "(╯°□°)╯");

	static {
		for (int i = 1; i <= IMAGE_COUNT; i++) {
			IMAGE_CODES.add(String.format("%s%02d]", CODE_PREFIX, i));
		}
	}

	/** The emotions of a category, in the order the panel shows them. */
	public static List<String> getEmotions(int category) {
		if (category == CATEGORY_IMAGE) {
			return Collections.unmodifiableList(IMAGE_CODES);
		}
		if (category == CATEGORY_TEXT) {
			return TEXT_EMOTIONS;
		}
		return Collections.emptyList();
	}

	/** The asset of a picture emotion: "[a9:03]" gives "emotion/a9_03.png". */
	public static String getAssetPath(String code) {
		return ASSET_DIR + code.substring(1, code.length() - 1).replace(':', '_') + ".png";
	}

	public static boolean isImageCode(String code) {
		return IMAGE_CODES.contains(code);
	}

	/** What a panel cell shows for an emotion. */
	public static String toDisplayText(String emotion) {
		return emotion;
	}

	/** The text the editor inserts for a text emotion. */
	public static String toEmoji(String emotion) {
		return emotion;
	}
}
