package com.obvadex.donewssdk.agent;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for the maker's analytics agent: screen resume/pause and custom events with the
 * user id go to the log instead of the analytics server.
 */
public class ObvadexAgent {
    private static final String TAG = "ObvadexAgent";

    private ObvadexAgent() {
    }

    public static void onAppResume(Context context, String userId) {
        Log.i(TAG, "resume " + context.getClass().getSimpleName() + " user " + userId);
    }

    public static void onAppPause(Context context, String userId) {
        Log.i(TAG, "pause " + context.getClass().getSimpleName() + " user " + userId);
    }

    public static void onEvents(Context context, String eventId, String userId) {
        Log.i(TAG, "event " + eventId + " user " + userId);
    }
}
