/*
 * Reports whether Class.forName can load a class; any Throwable, including linkage errors, yields
 * false.
 */
package com.obvadex.b.utils;

/**
 * 判断类是否存在。
 */
public class ReflectUtils {
    public static boolean classIsExist(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
