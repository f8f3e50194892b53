package com.tortatix.a9vg.util;

import android.os.Environment;

/**
 * The older version's folders on the external storage (each ends with "/").
 */
public class Constants {
	private static final String ROOT = Environment.getExternalStorageDirectory().getPath() + "/a9vg/";
	public static String CARD_DIR = ROOT + "card/";
	public static String IMAGE_CACHE_DIR = ROOT + "cache/";
	public static String PHOTO_SAVE_PATH = ROOT + "photo/";
	public static String SAVE_DIR = ROOT + "save/";
	public static String photoDir = ROOT + "camera/";
}
