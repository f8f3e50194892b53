package com.obvadex.base.utils;

import com.obvadex.base.config.ObvaDexBaseModuleHelper;

import java.io.File;

public class FileUtils {
    private static FileUtils sInstance;
    private String appName = "";

    public static synchronized FileUtils instance() {
        if (sInstance == null) {
            sInstance = new FileUtils();
        }
        return sInstance;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * The app's picture folder under its external files (or, without them, its files), made on
     * demand; ends with a separator.
     */
    public String getImagePath() {
        android.content.Context context = ObvaDexBaseModuleHelper.instance().getContext();
        File root = context.getExternalFilesDir(null);
        File dir = new File(root != null ? root : context.getFilesDir(), "images");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
