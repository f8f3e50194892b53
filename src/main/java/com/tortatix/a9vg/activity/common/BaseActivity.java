/*
 * Base screen for the app's activities. It sets up a shared progress dialog and EventBus
 * registration in onCreate. It records every API request it sends so that onDestroy can cancel
 * them. Network responses arrive through onResponse or onResponseWithExtra, are read as
 * CommonDataBean, and go to updateViewForSuccess or updateViewForFailed depending on the result
 * code. Some codes log the user out and open LoginActivity. Subclasses override these hooks and
 * call initBase to choose whether swipe-back is on.
 */
package com.tortatix.a9vg.activity.common;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.activity.user.login.LoginActivity;
import com.tortatix.a9vg.util.Logger;
import com.tortatix.a9vg.util.PageTracker;
import com.tortatix.a9vg.event.ActionEvent;
import com.tortatix.a9vg.event.ActionType;
import com.tortatix.a9vg.model.Attach;
import com.tortatix.a9vg.model.CommonDataBean;
import com.tortatix.a9vg.model.Drafts;
import com.tortatix.a9vg.server.UserManager;
import com.tortatix.a9vg.server.net.ApiRequest;
import com.tortatix.a9vg.server.net.DataCallback;
import com.tortatix.a9vg.server.net.DataCallbackWithTag;
import com.tortatix.a9vg.server.net.Parsing;
import com.tortatix.a9vg.server.net.RequestManager;
import com.tortatix.a9vg.view.swipebacklayout.app.SwipeBackActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The sendRequest overloads use raw ApiRequest and TypeToken types, which is why this warning is
 * suppressed.
 */
@SuppressWarnings("rawtypes")
public class BaseActivity extends SwipeBackActivity implements ActivityCallback, DataCallback, DataCallbackWithTag {

	/**
	 * Created in onCreate with the default processing message. The show and dismiss helpers check
	 * isShowing, so repeated calls do nothing.
	 */
	protected ProgressDialog progressDialog;

	public boolean isLoading = false;

	public int counter = 0;

	public Handler handler = new ActivityHandler(this);

	/**
	 * Every request sent through sendRequest is appended here and never removed by this class, so
	 * both cancel helpers can reach earlier requests as well as current ones.
	 */
	protected List<ApiRequest<CommonDataBean>> requests = new ArrayList<ApiRequest<CommonDataBean>>();

	private static final String TAG = "BaseActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Plays the slide-in transition as this screen opens.
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.on_process));
		progressDialog.setCanceledOnTouchOutside(false);
		// Pairs with the unregister in onDestroy. Events for this screen are delivered to
		// onEventMainThread.
		EventBus.getDefault().register(this);
	}

	/**
	 * Empty hook for subclasses to override.
	 */
	public void onDataChanged() {
	}

	/** swipeBack: whether a drag from the left edge closes the screen (editors keep it off). */
	protected void initBase(boolean swipeBack) {
		setSwipeBackEnable(swipeBack);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.onResume(this);
		isResumed = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.onPause(this);
		isResumed = false;
	}


	@Override
	protected void onDestroy() {
		// If any cleanup step throws, the exception is printed and the remaining steps in this
		// block are skipped, but super.onDestroy still runs.
		try {
			// Stops every recorded request before the dialog is dismissed and events are
			// unsubscribed.
			cancelAllRequests();
			dismissProgressDialog();
			EventBus.getDefault().unregister(this);
			PageTracker.onDestroy(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	public void showProgressDialog() {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	public  void showProgressWithMessage(String msg) {
		showProgressWithMessage(msg, false);
	}

	/**
	 * The message and touch-outside setting are applied only when the dialog is hidden. If it is
	 * already showing, the call leaves the visible dialog and its text unchanged.
	 */
	public  void showProgressWithMessage(String msg, boolean cancelOnTouchOutside) {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.setMessage(msg);
			progressDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
			progressDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Cancels each recorded request not yet marked canceled. The list itself is not cleared.
	 */
	protected void cancelAllRequests() {
		for (ApiRequest<CommonDataBean> request : requests) {
			if (!request.isCanceled()) {
				Logger.info("TAG", "cancelRequest");
				request.cancel();
			}
		}
	}

	/**
	 * 取消某个URL全部请求
	 *
	 * @param url
	 */
	protected void cancelRequestsByUrl(String url) {
		// Matches on exact URL string equality, so requests to any other URL keep running.
		for (ApiRequest<CommonDataBean> request : requests) {
			if (request.getUrl().equals(url) && !request.isCanceled()) {
				request.cancel();
			}
		}
	}

	/**
	 * Builds the request through the shared RequestManager and sets its caching and token flags.
	 * It records the request in requests before queuing it, so it can be cancelled from the moment
	 * it is queued.
	 */
	protected void sendRequest(Parsing parsingType,
							   Map<String, String> params, TypeToken token,
							   DataCallback callback, boolean isCache, int method,
							   boolean needToken) {

		ApiRequest request = RequestManager.getInstance(getApplicationContext()).createRequest(
				parsingType, params, token, callback, method);
		request.setShouldCache(isCache);
		request.setNeedToken(needToken);
		requests.add(request);
		RequestManager.getInstance(getApplicationContext()).addRequest(request);
	}

	protected void sendRequest(Parsing parsingType,
							   Map<String, String> params, TypeToken typeToken,
							   DataCallback callback, boolean isCache, int method) {
		sendRequest(parsingType, params, typeToken, callback, isCache, method, false);
	}

	public void sendRequest(Parsing parsingType,
							Map<String, String> params, TypeToken typeToken, DataCallback callback) {
		// Shorthand for no caching, method value 1 and no token.
		sendRequest(parsingType, params, typeToken, callback, false, 1);
	}

	protected void sendRequest(Parsing parsingType,
							   Map<String, String> params, TypeToken token,
							   DataCallbackWithTag callback, boolean isCache, int method,
							   boolean needToken, Object tag) {
		// Follows the same steps as the untagged overload, but builds a tagged request that
		// carries tag. It passes this activity rather than the application context to
		// RequestManager.
		ApiRequest request = RequestManager.getInstance(this).createTaggedRequest(parsingType,
				params, token, callback, method, tag);
		request.setShouldCache(isCache);
		request.setNeedToken(needToken);
		requests.add(request);
		RequestManager.getInstance(this).addRequest(request);
	}

	/**
	 * Set true in onResume and false in onPause.
	 */
	private boolean isResumed;

	/**
	 * 请求数据后返回通用的成功失败处理方法，子类可根据需要重写
	 *
	 * @param parsingType
	 * @param data        返回的数据
	 */
	protected void updateView(Parsing parsingType, Object data, String key) {
		Logger.debug("BaseActivity", "updateView() [nParsingType]["
				+ parsingType + "]");
		// Null data goes to the failure hook with the generic unknown-error text.
		CommonDataBean commonData = (CommonDataBean) data;

		if (commonData == null) {
			updateViewForFailed(parsingType,
					getResources().getString(R.string.unknown_error));
		} else {
			Logger.info("BaseActivity", "nParsingType:" + parsingType);
			// Code 0 means success. Only the result payload is passed on, not the wrapper.
			if (commonData.getCode() == 0) {
				updateViewForSuccess(parsingType, commonData.getResult(), key);
			} else if (commonData.getCode() == 3
					|| commonData.getCode() == 6
					|| (commonData.getCode() == 103 && !commonData.getMsg().equals("不存在的游戏ID"))) {


				// Codes 3, 6 and 103 end the session, except that a 103 whose message equals that
				// one literal text is treated as an ordinary failure. For example, code 6 with
				// message "Banned" reaches the failure hook as "Banned", while code 3 or 103
				// reaches it as the token_error string.
				String message = commonData.getMsg();
				if (commonData.getCode() == 3
						|| commonData.getCode() == 103) {
					message = getString(R.string.token_error);
				}
				// The stored user is cleared and marked logged out before UPDATE_UI is posted, so
				// listeners see the logged-out state. LoginActivity then opens, and the failure
				// hook still runs afterwards.
				UserManager.getInstance(this).clearUser();
				UserManager.getInstance(this).setLoggedIn(false);
				EventBus.getDefault().post(new ActionEvent<>(ActionType.UPDATE_UI));
				openActivity(LoginActivity.class);
				updateViewForFailed(parsingType, message);
			} else {
				updateViewForFailed(parsingType, commonData.getMsg());
			}
		}
	}

	/**
	 * Default only logs. Subclasses override this to show the result payload for the given parsing
	 * type.
	 */
	protected void updateViewForSuccess(Parsing parsingType, Object data, String key) {
		Logger.debug("BaseActivity", "updateViewForSuccess()");
	}

	/**
	 * Also reached directly from onError, so the error text may come from the server message, a
	 * string resource or the transport layer.
	 */
	protected void updateViewForFailed(Parsing parsingType, String error) {
		Logger.debug("BaseActivity", "updateViewForFailed() [nParsingType]["
				+ parsingType + "]");
	}


	/**
	 * 请求数据后返回通用的成功失败带有额外参数的处理方法，子类可根据需要重写
	 *
	 * @param parsingType
	 * @param data
	 * @param extra
	 */
	protected void updateViewWithExtra(Parsing parsingType, Object data, String key, Object extra) {
		// Lighter than updateView. Codes 3 and 6 clear the stored user and open LoginActivity but
		// post no event, and 103 is an ordinary failure. The extra value is not passed to the
		// failure hook.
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
				UserManager.getInstance(this).clearUser();
				UserManager.getInstance(this).setLoggedIn(false);
				openActivity(LoginActivity.class);
				updateViewForFailed(parsingType, msg);
			} else {
				updateViewForFailed(parsingType, commonData.getMsg());
			}
		}
	}

	/**
	 * Empty by default. Override this to use the extra value that arrives with a successful tagged
	 * response.
	 */
	protected void updateViewForSuccessWithExtra(Parsing parsingType, Object data, String key, Object extra) {

	}

	@Override
	public <T> void onResponse(Parsing parsingType, T response, String key) {
		// Every plain response goes through the result-code check in updateView.
		updateView(parsingType, response, key);
	}

	@Override
	public <T> void onResponseWithExtra(Parsing parsingType, T response, String key, Object extra) {
		updateViewWithExtra(parsingType, response, key, extra);
	}

	@Override
	public void onError(Parsing parsingType, String error) {
		// Transport errors skip the code check and go straight to the failure hook with the error
		// text.
		updateViewForFailed(parsingType, error);
	}


	@Override
	public void onModeChanged() {

	}



	/**
	 * The EventBus method name makes this run on the main thread. MODE_CHANGE calls onModeChanged.
	 * LOGIN_CANCEL finishes this screen, so every registered subclass screen that is still open
	 * closes. Other event types are ignored.
	 */
	public void onEventMainThread(ActionEvent event) {
		switch (event.getType()) {
			case MODE_CHANGE:
				onModeChanged();
				break;
			case LOGIN_CANCEL:
				finish();
				break;
		}
	}

	/**
	 * Starts the target through an explicit intent with no extras or flags.
	 */
	public void openActivity(Class<?> pClass) {
		Intent intent = new Intent();
		intent.setClass(this, pClass);
		startActivity(intent);
	}

	public static final int MODE_NORMAL = 0;
	public static final int MODE_EDIT = 1;
	public static final int MODE_PREVIEW = 2;
	public static final int MODE_DRAFT = 3;
	public static final int MODE_CUSTOM = 4;
	public static final int MODE_ALT = 3;
	public static final int MODE_EXTRA = 4;
	public static final int DEFAULT_DELAY = 1000;
	public static final int DEFAULT_TIMEOUT = 4000;
	public static final int MAX_COUNT = 5;

	/**
	 * Returns null when the draft has no attachments. Otherwise it returns a JSON array with one
	 * object per attachment, holding the aid under id and the desc under desc. Two attachments
	 * give a two-element array in list order.
	 */
	public String buildAttachesJson(Drafts drafts) {
		if (drafts.getAttaches() == null || drafts.getAttaches().size() == 0 || drafts.getAttaches().isEmpty()) {
			return null;
		}
		List<JSONObject> jsonObjects = new ArrayList<JSONObject>();
		for (Attach attach : drafts.getAttaches()) {
			Map<String, Object> attachMap = new HashMap<String, Object>();
			attachMap.put("id", attach.getAid());
			attachMap.put("desc", attach.getDesc());
			jsonObjects.add(new JSONObject(attachMap));
		}

		return new JSONArray(jsonObjects).toString();
	}


}
