/*
 * Keeps the searches as one newline-joined string in a private preferences file. Each add reads
 * the list, moves the word to the front, trims the list to MAX and writes it back.
 */
package com.tortatix.a9vg.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obvadex.base.config.ObvaDexBaseModuleHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The last searches, newest first, without repeats, at most MAX of them, kept in preferences.
 */
public class SearchHistoryStore {

    private static final int MAX = 10;
    private static final String KEY = "history";
    private static final String SEPARATOR = "\n";

    private SearchHistoryStore() {
    }

    private static SharedPreferences prefs() {
        return ObvaDexBaseModuleHelper.instance().getContext().getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    public static List<String> getHistoryList() {
        String saved = prefs().getString(KEY, "");
        List<String> list = new ArrayList<>();
        // The empty check keeps a missing or empty value from turning into a list with one blank
        // entry.
        if (!TextUtils.isEmpty(saved)) {
            list.addAll(Arrays.asList(saved.split(SEPARATOR)));
        }
        return list;
    }

    public static void addHistory(String keyword) {
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        // A newline inside a keyword would split it into two entries when the list is read, so it
        // becomes a space.
        String word = keyword.trim().replace(SEPARATOR, " ");
        List<String> list = getHistoryList();
        // Removing any existing copy before inserting at index 0 keeps the entries unique and
        // moves a repeated search to the front.
        list.remove(word);
        list.add(0, word);
        while (list.size() > MAX) {
            list.remove(list.size() - 1);
        }
        prefs().edit().putString(KEY, TextUtils.join(SEPARATOR, list)).apply();
    }

    public static void clearHistory() {
        prefs().edit().remove(KEY).apply();
    }
}
