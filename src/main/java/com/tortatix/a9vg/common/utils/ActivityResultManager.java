package com.tortatix.a9vg.common.utils;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.UMShareAPI;

/**
 * Hands screen results on to the share and sign-in SDK, which finishes third-party logins and
 * shares from them.
 */
public class ActivityResultManager {

    private static final ActivityResultManager INSTANCE = new ActivityResultManager();

    private ActivityResultManager() {
    }

    public static ActivityResultManager getInstance() {
        return INSTANCE;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
