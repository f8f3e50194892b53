package com.tortatix.a9vg.model;

/**
 * Marks the screens that keep PSN-binding preferences (no member is read).
 */
public interface PerferenceConstant {
}
