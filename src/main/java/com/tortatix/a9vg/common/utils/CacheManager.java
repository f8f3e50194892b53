package com.tortatix.a9vg.common.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The size of the app's caches and clearing them.
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** The cache folder that the settings screen clears, e.g. "1.25MB". */
    public String getCacheSize(Context context) {
        long bytes = size(context.getCacheDir());
        return String.format(Locale.US, "%.2fMB", bytes / 1024f / 1024f).replace(".00MB", "MB");
    }

    /** Deletes what the folder holds; the folder stays. */
    public void clearCache(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clearCache(file);
            }
            file.delete();
        }
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                total += size(child);
            }
        }
        return total;
    }
}
