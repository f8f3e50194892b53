/*
 * Stores simple settings in one private SharedPreferences file named by CACHE_NAME. put and get
 * choose the typed accessor from the runtime class of the value or the default. Every write goes
 * through EditorApplier, which calls Editor.apply by reflection when that method exists and
 * otherwise falls back to commit.
 */
package com.obvadex.zkad.mix.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 配置信息的读写（SharedPreferences）
 */
public class PrefsCache {

    /**
     * 保存在手机里面的文件名
     */
    public static final String CACHE_NAME = "obvadex_cache";

    /**
     * 保存数据，按值的类型写入
     */
    public static void put(Context context, String key, Object object) {

        SharedPreferences sp = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();

        // Only String, Integer, Boolean, Float and Long are stored natively. Any other object is
        // saved as its toString() text, so get can read it back only with a String default.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }

        EditorApplier.applyEditor(editor);
    }

    /**
     * 获取保存的数据
     */
    public static Object get(Context context, String key, Object defaultObject) {

        SharedPreferences sp = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);

        // The default's type selects the reader, so it must match the stored type; reading an int
        // key with a Long default makes SharedPreferences throw ClassCastException. A null default
        // or any other type returns null without reading the key.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        return null;
    }

    /**
     * 移除某个key值已经对应的值
     */
    public static void remove(Context context, String key) {

        SharedPreferences sp = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();

        editor.remove(key);
        EditorApplier.applyEditor(editor);
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {

        SharedPreferences sp = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
        Editor editor = sp.edit();

        editor.clear();
        EditorApplier.applyEditor(editor);
    }

    /**
     * 查询某个key是否存在
     */
    public static boolean contains(Context context, String key) {

        SharedPreferences sp = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);

        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll2(Context context) {

        SharedPreferences sp = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);

        return sp.getAll();
    }

    /**
     * 优先通过反射调用apply提交，不可用时回退到commit
     */
    public static class EditorApplier {

        /**
         * Looked up once when EditorApplier is first loaded. null means the platform's Editor has
         * no apply method, and every write then uses commit.
         */
        public static final Method applyMethod = findApplyMethod();

        public static Method findApplyMethod() {

            try {
                Class[] clazz = {};
                // The empty parameter array selects the no-argument apply().
                return Editor.class.getMethod("apply", clazz);
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        public static void applyEditor(Editor editor) {

            try {
                // apply updates memory at once and writes to disk in the background, while commit
                // writes before returning. Reflection errors are swallowed and fall through to
                // commit, so the change is still saved.
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }

            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }

            editor.commit();
        }
    }
}
