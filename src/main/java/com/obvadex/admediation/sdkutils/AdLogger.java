/*
 * Sends SDK log messages either to logcat or to the native JNILibs.print sink, based on fields of
 * the AdConfig singleton that are read again on every call. With printLogType 1 the message is
 * written between two dashed separator lines through android.util.Log. With type 2 it goes to
 * JNILibs.print, but only after optSdkInitialized is set, with level 2 for errors and 0 for debug
 * output. Each method checks a different mix of enableDefault, openLog and openSdkLog, so whether
 * a message appears depends on which method is called; logWarn checks none of them.
 */
package com.obvadex.admediation.sdkutils;

import android.text.TextUtils;
import android.util.Log;

import com.obvadex.ad.sdk.JNILibs;
import com.obvadex.ad.config.AdConfig;

/**
 * Description :广告日志输出
 */
public final class AdLogger {


    /**
     * 打印错误日志
     *
     * @param tag 日志 TAG
     * @param msg 错误内容
     */
    public static void logErrorWithTag(String tag, String msg) {
        // Nothing is logged when enableDefault is off. printLogType 1 logs to logcat under the
        // given tag. Type 2 goes to JNILibs.print only when optSdkInitialized is set, always under
        // "DnLogMsg". Any other type prints nothing. On the type 2 path an empty message is not
        // filtered.
        if (!AdConfig.getInstance().enableDefault) {
            return;
        }
        if (AdConfig.getInstance().printLogType == 1) {
            if (!TextUtils.isEmpty(msg)) {
                Log.e(tag, "-------------------------------");
                Log.e(tag, msg);
                Log.e(tag, "-------------------------------\n");
            }
        } else if (AdConfig.getInstance().printLogType == 2) {
            if (AdConfig.getInstance().optSdkInitialized) {
                try {
                    JNILibs.print(2, "DnLogMsg", msg);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * 输出控制台错误日志
     *
     * @param msg 错误内容
     */
    public static void logErrorGated(String msg) {
        // Same routing as logErrorWithTag but with the fixed tag DnLogMsg. Here an empty or null
        // message is dropped for both print types before anything is sent.
        if (!AdConfig.getInstance().enableDefault) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            if (AdConfig.getInstance().printLogType == 1) {
                Log.e("DnLogMsg", "-------------------------------");
                Log.e("DnLogMsg", msg);
                Log.e("DnLogMsg", "-------------------------------\n");
            } else if (AdConfig.getInstance().printLogType == 2) {
                if (AdConfig.getInstance().optSdkInitialized) {
                    try {
                        JNILibs.print(2, "DnLogMsg", msg);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    /**
     * 输出调试日志 只会在Debug配置项开启了 日志输出模块会打印
     *
     * @param msg 输出内容
     */
    public static void logDebug(String msg) {
        // With openLog 1, output needs openSdkLog. With any other openLog value, output happens
        // when openSdkLog is true, or else when enableDefault is true. So openLog 0, openSdkLog
        // false and enableDefault true still prints, while openLog 1 with the same switches prints
        // nothing.
        if (AdConfig.getInstance().openLog == 1) {
            if (AdConfig.getInstance().openSdkLog) {
                //全局开启SDK日志
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                if (AdConfig.getInstance().printLogType == 1) {
                    Log.d("DnLogMsg", "-------------------------------");
                    Log.d("DnLogMsg", msg);
                    Log.d("DnLogMsg", "-------------------------------\n");
                } else if (AdConfig.getInstance().printLogType == 2) {

                    if (AdConfig.getInstance().optSdkInitialized) {
                        try {
                            JNILibs.print(0, "DnLogMsg", msg);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    }
                }

            }
        } else {
            if (AdConfig.getInstance().openSdkLog) {
                //sdk 日志开关开启
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                if (AdConfig.getInstance().printLogType == 1) {
                    Log.d("DnLogMsg", "-------------------------------");
                    Log.d("DnLogMsg", msg);
                    Log.d("DnLogMsg", "-------------------------------\n");
                } else if (AdConfig.getInstance().printLogType == 2) {

                    if (AdConfig.getInstance().optSdkInitialized) {
                        try {
                            JNILibs.print(0, "DnLogMsg", msg);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    }
                }
            } else if (AdConfig.getInstance().enableDefault) {
                //广告配置打印日志开关开启
                if (AdConfig.getInstance().printLogType == 1) {
                    // This fallback path has no empty-message check, so with printLogType 1 an
                    // empty message still produces the separator lines.
                    Log.d("DnLogMsg", "-------------------------------");
                    Log.d("DnLogMsg", msg);
                    Log.d("DnLogMsg", "-------------------------------\n");
                } else if (AdConfig.getInstance().printLogType == 2) {
                    if (AdConfig.getInstance().optSdkInitialized) {
                        try {
                            JNILibs.print(0, "DnLogMsg", msg);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
    }

    /**
     * 输出调试日志 只会在Debug配置项开启了 日志输出模块会打印
     *
     * @param msg 输出内容
     */
    public static void reportDebug(boolean enable, String msg) {
        // Messages go under the tag DnReportData. openLog 1 prints whatever openSdkLog is, openLog
        // 0 also needs openSdkLog, and any other openLog value prints nothing. Output depends only
        // on AdConfig, never on the enable argument.
        if (AdConfig.getInstance().openLog == 1) {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            if (AdConfig.getInstance().printLogType == 1) {
                Log.d("DnReportData", "-------------------------------");
                Log.d("DnReportData", msg);
                Log.d("DnReportData", "-------------------------------\n");
            } else if (AdConfig.getInstance().printLogType == 2) {

                if (AdConfig.getInstance().optSdkInitialized) {
                    try {
                        JNILibs.print(0, "DnReportData", msg);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
            }
        } else {
            if (AdConfig.getInstance().openLog == 0 && AdConfig.getInstance().openSdkLog) {
                //sdk 日志开关开启
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                if (AdConfig.getInstance().printLogType == 1) {
                    Log.d("DnReportData", "-------------------------------");
                    Log.d("DnReportData", msg);
                    Log.d("DnReportData", "-------------------------------\n");
                } else if (AdConfig.getInstance().printLogType == 2) {

                    if (AdConfig.getInstance().optSdkInitialized) {
                        try {
                            JNILibs.print(0, "DnReportData", msg);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
    }

    /**
     * 输出调试日志 只会在Debug配置项开启了 日志输出模块会打印
     *
     * @param msg 输出内容
     */
    public static void logDebugGated(boolean enable, String msg) {
        // Same gating as reportDebug but under DnLogMsg. Unlike logDebug, enableDefault is never
        // checked, so openLog 2 with enableDefault true prints nothing here.
        if (AdConfig.getInstance().openLog == 1) {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            if (AdConfig.getInstance().printLogType == 1) {
                Log.d("DnLogMsg", "-------------------------------");
                Log.d("DnLogMsg", msg);
                Log.d("DnLogMsg", "-------------------------------\n");
            } else if (AdConfig.getInstance().printLogType == 2) {

                if (AdConfig.getInstance().optSdkInitialized) {
                    try {
                        JNILibs.print(0, "DnLogMsg", msg);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }
            }
        } else {
            if (AdConfig.getInstance().openLog == 0 && AdConfig.getInstance().openSdkLog) {
                //sdk 日志开关开启
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                if (AdConfig.getInstance().printLogType == 1) {
                    Log.d("DnLogMsg", "-------------------------------");
                    Log.d("DnLogMsg", msg);
                    Log.d("DnLogMsg", "-------------------------------\n");
                } else if (AdConfig.getInstance().printLogType == 2) {

                    if (AdConfig.getInstance().optSdkInitialized) {
                        try {
                            JNILibs.print(0, "DnLogMsg", msg);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
    }

    /**
     * 输出警告日志
     *
     * @param msg 警告日志内容
     */
    public static void logWarn(String msg) {
        // Always goes to logcat at warning level. No AdConfig switch or printLogType is checked,
        // and only empty or null messages are skipped.
        if (!TextUtils.isEmpty(msg)) {
            Log.w("DnLogMsg", "-------------------------------");
            Log.w("DnLogMsg", msg);
            Log.w("DnLogMsg", "-------------------------------\n");
        }
    }
}
