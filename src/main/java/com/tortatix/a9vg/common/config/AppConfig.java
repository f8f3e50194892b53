package com.tortatix.a9vg.common.config;

/**
 * App-wide switches: debug logging of the base module, and whether screens start
 * AppSettingService.
 */
public class AppConfig {
    public static boolean debug = true;
    public static boolean serviceEnabled = true;
}
