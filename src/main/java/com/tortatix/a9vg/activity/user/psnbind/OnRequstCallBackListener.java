package com.tortatix.a9vg.activity.user.psnbind;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.server.net.Parsing;

/**
 * The type of a PSN-binding request's result, with callbacks that the base classes do not call
 * (the answer arrives through the fragment's updateViewForSuccess / updateViewForFailed).
 */
abstract class OnRequstCallBackListener<T> extends TypeToken<T> {
	public abstract void callBackSucceed(Parsing parsingType, Object result, String msg);

	public abstract void callBackFail(Parsing parsingType, String error);
}
