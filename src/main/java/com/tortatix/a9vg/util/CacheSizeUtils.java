package com.tortatix.a9vg.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.Locale;

/**
 * Cache sizes (a folder's bytes, as text) and announcing a saved picture to the media store.
 */
public class CacheSizeUtils {

	/** The bytes of the files under the folder; 0 for null or a missing folder. */
	public static long getFolderSize(File folder) {
		if (folder == null || !folder.exists()) {
			return 0;
		}
		if (folder.isFile()) {
			return folder.length();
		}
		long size = 0;
		File[] files = folder.listFiles();
		if (files != null) {
			for (File file : files) {
				size += getFolderSize(file);
			}
		}
		return size;
	}

	public static String formatSize(long bytes) {
		if (bytes < 1024) {
			return bytes + "B";
		}
		if (bytes < 1024 * 1024) {
			return String.format(Locale.US, "%.1fKB", bytes / 1024.0);
		}
		return String.format(Locale.US, "%.1fMB", bytes / (1024.0 * 1024));
	}

	public static void scanFile(String path, Context context) {
		MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
	}
}
