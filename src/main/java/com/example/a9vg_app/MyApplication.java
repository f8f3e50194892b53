/*
 * Pre-initialises Umeng at process start; MainActivity finishes init when Dart sends askUmengInit.
 */
package com.example.a9vg_app;

import androidx.multidex.MultiDexApplication;

import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends MultiDexApplication {


    @Override
    public void onCreate() {
        super.onCreate();
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "qijian");
    }

}
