package com.tortatix.a9vg.umengPush;

import android.content.Context;

import com.tortatix.a9vg.activity.common.ThemeManager;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.util.Logger;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

/**
 * Starts Umeng push: once the device is registered its token is kept in the settings and
 * START_PUSH_SERVER tells the home screen to send it to the server.
 */
public class PushManager {
	private static final String TAG = "PushManager";
	private static PushManager instance;
	private final Context context;

	private PushManager(Context context) {
		this.context = context;
	}

	public static synchronized PushManager getInstance(Context context) {
		// A new application (as each test has) gets a new one.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new PushManager(context.getApplicationContext());
		}
		return instance;
	}

	public void start() {
		PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
			@Override
			public void onSuccess(String deviceToken) {
				boolean changed = !deviceToken.equals(ThemeManager.getInstance(context).getDeviceToken());
				ThemeManager.getInstance(context).setDeviceToken(deviceToken);
				if (changed) {
					EventBus.getDefault().post(new ActionEvent(ActionType.START_PUSH_SERVER));
				}
			}

			@Override
			public void onFailure(String code, String message) {
				Logger.error(TAG, "push registration failed: " + code + " " + message);
			}
		});
	}
}
