package com.obvadex.base.utils;

/**
 * Receives the base module's events ("Net_Error", "TimeOut_<seconds>").
 */
public interface ObvadexEventUtils {
    void onEvent(String eventId);
}
