/*
 * Creates an instance of the named class through its no-argument constructor. Any failure, not
 * only a missing class, is logged as "class not found" and yields null, so callers must check for
 * null.
 */
package com.obvadex.admediation.sdkutils;

/**
 * 按类名创建联盟加载类；类不在包里时返回 null。
 */
public class DnReflectUtils {
    public static Object getClassInstance(String className) {
        try {
            return Class.forName(className).newInstance();
        } catch (Throwable e) {
            AdLogger.logDebug("class not found: " + className);
            return null;
        }
    }
}
