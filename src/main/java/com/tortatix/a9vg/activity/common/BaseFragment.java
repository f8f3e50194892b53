/*
 * Base fragment mirroring the activity base. It registers with EventBus once the host activity is
 * created and unregisters in onDestroyView. It records each request it sends so they can all be
 * cancelled when the view goes away. Responses are routed to overridable success and failure hooks
 * by result code. Codes 3 and 6 instead show a toast, log the user out and open LoginActivity.
 * Requests, toasts and intents all take getActivity() as their context.
 */
package com.tortatix.a9vg.activity.common;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.androidplus.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.user.login.LoginActivity;
import com.tortatix.a9vg.util.ToastUtil;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.model.CommonDataBean;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.server.net.ApiRequest;
import com.tortatix.a9vg.server.net.DataCallback;
import com.tortatix.a9vg.server.net.DataCallbackWithTag;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseFragment extends Fragment implements ActivityCallback,  DataCallback, DataCallbackWithTag {

	private static final String TAG = "BaseFragment";

	public boolean isLoading = false;

	public static final int MODE_NORMAL = 0;
	public static final int MODE_EDIT = 1;
	protected ProgressDialog progressDialog;

	/**
	 * Filled by sendRequest and exposed through getRequests. Nothing here removes entries.
	 */
	protected List<ApiRequest<CommonDataBean>> requests = new ArrayList<ApiRequest<CommonDataBean>>();

	public List<ApiRequest<CommonDataBean>> getRequests() {
		return requests;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A registration exception is printed rather than thrown, so the fragment keeps starting.
		try {
			EventBus.getDefault().register(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroyView() {
		// Cancelling here rather than in onDestroy stops requests when the view is torn down, even
		// if the fragment instance itself is kept.
		super.onDestroyView();
		try {
			cancelAllRequests();
			EventBus.getDefault().unregister(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void cancelAllRequests() {
		// Unlike the activity version, this calls cancel on every recorded request, including ones
		// already canceled.
		for (ApiRequest<CommonDataBean> request : requests) {
			request.cancel();
		}
	}

	/**
	 * 取消某个URL全部请求
	 *
	 * @param url
	 */
	protected void cancelRequestsByUrl(String url) {
		for (ApiRequest<CommonDataBean> request : requests) {
			// Matches on exact URL string equality.
			if (request.getUrl().equals(url)) {
				request.cancel();
			}
		}
	}

	protected void sendRequest(Parsing parsingType,
							   Map<String, String> params, TypeToken token,
							   DataCallback callback, boolean isCache, int method, boolean needToken) {
		// getActivity() is null while the fragment is detached, so sending relies on being
		// attached. The request is recorded before it is queued.
		ApiRequest request = RequestManager.getInstance(getActivity()).createRequest(
				parsingType, params, token, callback, method);
		request.setShouldCache(isCache);
		//请求需要token
		request.setNeedToken(needToken);
		requests.add(request);
		// Logs the parsing type of every sent request at error level.
		LogUtils.e(TAG, "parsingType:" + parsingType);
		RequestManager.getInstance(getActivity()).addRequest(request);
	}

	protected void sendRequest(Parsing parsingType,
							   Map<String, String> params, TypeToken token,
							   DataCallbackWithTag callback, boolean isCache, int method, boolean needToken, Object tag) {
		ApiRequest request = RequestManager.getInstance(getActivity()).createTaggedRequest(
				parsingType, params, token, callback, method, tag);
		request.setShouldCache(isCache);
		//请求需要token
		request.setNeedToken(needToken);
		requests.add(request);
		RequestManager.getInstance(getActivity()).addRequest(request);
	}

	protected void sendRequest(Parsing parsingType,
							   Map<String, String> params, TypeToken token,
							   DataCallback callback, boolean isCache, int method) {

		sendRequest(parsingType, params, token, callback, isCache, method, false);
	}

	public void sendRequest(Parsing parsingType,
							Map<String, String> params, TypeToken token, DataCallback callback) {
		// Shorthand for no caching, method value 1 and no token.
		sendRequest(parsingType, params, token, callback, false, 1);
	}

	/**
	 * 请求数据后返回通用的成功失败处理方法，子类可根据需要重写
	 *
	 * @param parsingType
	 * @param data        返回的数据
	 */
	@SuppressWarnings("unchecked")
	protected void updateView(Parsing parsingType, Object data, String key) {
		CommonDataBean commonData = (CommonDataBean) data;

		if (commonData == null) {
			updateViewForFailed(parsingType,
					getResources().getString(R.string.unknown_error));
		} else {
			if (commonData.getCode() == 0) {
				// Code 0 passes only the result payload to the success hook.
				updateViewForSuccess(parsingType, commonData.getResult(), key);
			} else if (commonData.getCode() == 3
					|| commonData.getCode() == 6) {

				// Code 3 toasts the token_error text and code 6 toasts the server message. No
				// failure hook runs for either code, so a subclass gets neither callback. Code 103
				// is not special here and goes to the failure hook like any other error.
				if (commonData.getCode() == 3) {
					ToastUtil.getInstance(getActivity()).show(getActivity().getString(R.string.token_error));
				} else {
					ToastUtil.getInstance(getActivity()).show(commonData.getMsg());
				}
				UserManager.getInstance(getActivity()).clearUser();
				UserManager.getInstance(getActivity()).setLoggedIn(false);
				// UPDATE_UI is posted only after the user is cleared, so listeners see the
				// logged-out state before LoginActivity opens.
				EventBus.getDefault().post(new ActionEvent<>(ActionType.UPDATE_UI));
				openActivity(LoginActivity.class);
			} else {
				updateViewForFailed(parsingType, commonData.getMsg());
			}
		}
	}

	/**
	 * Empty by default. Override this to handle the result payload.
	 */
	protected void updateViewForSuccess(Parsing parsingType, Object data, String key) {

	}

	/**
	 * Empty by default. It also receives transport errors from onError.
	 */
	protected void updateViewForFailed(Parsing parsingType, String error) {

	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void onResponse(Parsing parsingType, T response, String key) {
		updateView(parsingType, response, key);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void onResponseWithExtra(Parsing parsingType, T response, String key, Object extra) {
		updateViewWithExtra(parsingType, response, key, extra);
	}

	/**
	 * 请求数据后返回通用的成功失败带有额外参数的处理方法，子类可根据需要重写
	 *
	 * @param parsingType
	 * @param data
	 * @param extra
	 */
	protected void updateViewWithExtra(Parsing parsingType, Object data, String key, Object extra) {
		// Codes 3 and 6 toast the server message, clear the stored user and open LoginActivity.
		// No failure hook runs for them.
		CommonDataBean commonData = (CommonDataBean) data;

		if (commonData == null) {
			updateViewForFailed(parsingType,
					getResources().getString(R.string.unknown_error));
		} else {
			if (commonData.getCode() == 0) {
				updateViewForSuccessWithExtra(parsingType, commonData.getResult(), key, extra);
			} else if (commonData.getCode() == 3
					|| commonData.getCode() == 6) {


				String msg = commonData.getMsg();
				ToastUtil.getInstance(getActivity()).show(msg);
				UserManager.getInstance(getActivity()).clearUser();
				UserManager.getInstance(getActivity()).setLoggedIn(false);
				openActivity(LoginActivity.class);
			} else {
				updateViewForFailed(parsingType, commonData.getMsg());
			}
		}
	}

	protected void updateViewForSuccessWithExtra(Parsing parsingType,
												 Object data, String key, Object extra) {

	}

	@Override
	public void onError(Parsing parsingType, String error) {
		updateViewForFailed(parsingType, error);
	}

	@Override
	public void onModeChanged() {

	}

	/**
	 * Only MODE_CHANGE is handled. Unlike the activity base, LOGIN_CANCEL closes nothing here.
	 */
	public void onEventMainThread(ActionEvent event) {
		switch (event.getType()) {
			case MODE_CHANGE:
				onModeChanged();
				break;
		}
	}

	public void openActivity(Class<?> pClass) {
		Intent intent = new Intent();
		// The host activity is the intent's source context, but the activity is started through
		// the fragment.
		intent.setClass(getActivity(), pClass);
		startActivity(intent);
	}

}
