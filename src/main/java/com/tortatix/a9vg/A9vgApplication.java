/*
 * Configures the shared base module and app services at startup, answers memory pressure by
 * clearing Glide caches, and keeps the text font scale at its default. onCreate first sets the
 * debug flag, database name and app name on the base helpers, then hands the application to
 * InitializeService. The font scale is reset inside getResources on each call, so a system
 * font-size change does not reach app text.
 */
package com.tortatix.a9vg;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.bumptech.glide.Glide;
import com.obvadex.base.ObvaDexApplication;
import com.obvadex.base.config.ObvaDexBaseModuleHelper;
import com.obvadex.base.utils.FileUtils;
import com.tortatix.a9vg.common.config.AppConfig;
import com.tortatix.a9vg.common.services.InitializeService;

public class A9vgApplication extends ObvaDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate so the base application is set up before the module helpers
        // are configured.
        initModules();
    }

    private void initModules() {
        ObvaDexBaseModuleHelper.instance().setDebug(AppConfig.debug);
        // 需要自己定义数据库名字
        ObvaDexBaseModuleHelper.instance().setDBName("a9vg.db");
        FileUtils.instance().setAppName("a9vg");

        InitializeService.init(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // When the UI is hidden the memory cache is emptied outright, and trimMemory is still
        // called with the same level afterwards.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here resets the font scale before super.onConfigurationChanged
        // passes the change on.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Example: a system font scale of 1.3 makes this check true, and the configuration is
        // reset to defaults so the scale returns to 1.
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}
