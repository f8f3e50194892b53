// Stand-in for the Umeng push SDK's agent (not served): registers this device by handing back a device token made and kept on the device; no push message ever arrives.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    /** The device token, made at the first registration; empty before it. */
    public String getRegistrationId() {
        return prefs().getString("device_token", "");
    }

    /** Registers the device: the callback gets the token later, on the main thread. */
    public void register(final IUmengRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String token = getRegistrationId();
                if (token.isEmpty()) {
                    token = (UUID.randomUUID().toString() + UUID.randomUUID().toString())
                            .replace("-", "").substring(0, 44);
                    prefs().edit().putString("device_token", token).apply();
                }
                Log.i("PushAgent", "registered, device token " + token);
                callback.onSuccess(token);
            }
        });
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE);
    }
}
