/*
 * Provides the SDK's entry points: init hands the context to SdkInitializer, and the shared
 * instance from get() creates ad-loading objects.
 */
package com.obvadex.b.start;

import android.content.Context;

import com.obvadex.ad.report.SdkInitializer;
import com.obvadex.b.main.ObvaDexAdNative;

/**
 * SDK 启动与广告入口的创建。
 */
public class ObvaDexAdManagerHolder {
    /**
     * Built eagerly when the class loads, so get() never returns null.
     */
    private static final ObvaDexAdManagerHolder INSTANCE = new ObvaDexAdManagerHolder();

    public static void init(Context context) {
        SdkInitializer.init(context);
    }

    public static ObvaDexAdManagerHolder get() {
        return INSTANCE;
    }

    /**
     * Returns a new ObvaDexAdNative on every call and keeps no reference to it.
     */
    public ObvaDexAdNative createObvaDexAdNative() {
        return new ObvaDexAdNative();
    }
}
