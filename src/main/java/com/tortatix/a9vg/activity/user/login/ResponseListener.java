package com.tortatix.a9vg.activity.user.login;

import com.google.gson.reflect.TypeToken;

/**
 * The type of a registration or binding request's result, with callbacks that the base classes do
 * not call (the answer arrives through the fragment's updateViewForSuccess / updateViewForFailed).
 */
abstract class ResponseListener<T> extends TypeToken<T> {
	public abstract void onSuccess(Object data);

	public abstract void onFail(String message);
}
