/*
 * Looks up resource ids by name in the running app's own package; each public getter only fixes
 * the resource type.
 */
package com.obvadex.zkad.nomixutils;

import android.content.Context;

/**
 * 按名字查应用包里的资源（SDK 的布局、控件、图片与样式都放在宿主应用的资源里）。
 */
public class ZkResUtils {
    /**
     * Returns 0 when no resource of that name and type exists, so callers must check the id before
     * using it.
     */
    private static int get(String name, String type, Context context) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayout(String name, Context context) {
        return get(name, "layout", context);
    }

    public static int getId(String name, Context context) {
        return get(name, "id", context);
    }

    public static int getDrawable(String name, Context context) {
        return get(name, "drawable", context);
    }

    public static int getStyle(String name, Context context) {
        return get(name, "style", context);
    }
}
