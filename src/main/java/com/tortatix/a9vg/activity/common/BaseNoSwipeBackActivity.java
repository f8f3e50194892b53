/*
 * Base activity for screens that talk to the server. It owns one progress dialog and stays
 * registered with the default EventBus from onCreate to onDestroy. Requests go out through
 * RequestManager and each one is remembered so it can be canceled. Replies come back through the
 * DataCallback and DataCallbackWithTag methods. handleResponse or handleResponseWithExtra sort
 * them by the CommonDataBean code into the onSuccess, onSuccessWithExtra or onFailure hooks that
 * subclasses override. onDestroy undoes this setup in one place.
 */
package com.tortatix.a9vg.activity.common;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseNoSwipeBackActivity extends FragmentActivity
        implements ActivityCallback, DataCallback, DataCallbackWithTag {

    private static final String TAG = "BaseNoSwipeBackActivity";

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_CANCELED = 5;
    public final static int STATE_TIMEOUT = 4;
    public final static int TYPE_LIST = 3;
    public final static int TYPE_DETAIL = 4;
    public final static int DEFAULT_DELAY = 1000;
    public final static int REQUEST_TIMEOUT = 4000;


    public boolean swipeEnabled = false;
    public int retryCount = 0;

    public Handler handler = new ActivityHandler(this);


    protected ProgressDialog progressDialog;
    /**
     * Every request built by a sendRequest overload is appended here before it is queued;
     * cancelAllRequests and cancelRequests walk this list and skip entries already canceled.
     */
    protected List<ApiRequest<CommonDataBean>> requests
            = new ArrayList<ApiRequest<CommonDataBean>>();
    private boolean resumed;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate so the slide-left animations replace the default
        // transition into this activity.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        // The single dialog reused by every showProgressDialog overload; it starts with the
        // on_process message and does not close on an outside touch.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.on_process));
        progressDialog.setCanceledOnTouchOutside(false);
        // EventBus finds onEventMainThread by its name and delivers ActionEvents to it on the main
        // thread; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    public void refreshUi() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageResume(this);
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPagePause(this);
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        // Cleanup sits in a try so an exception is only printed and super.onDestroy still runs; a
        // dialog still showing when the activity's window goes away is reported as a leaked
        // window, hence the dismiss.
        try {
            cancelAllRequests();
            dismissProgressDialog();
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Shows the dialog with whatever message it last had: after showProgressDialog("Saving"), this
     * overload shows "Saving" again, not the on_process text.
     */
    public void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void showProgressDialog(String msg) {
        showProgressDialog(msg, false);
    }

    /**
     * If the dialog is already showing nothing changes, so the new message and touch-outside flag
     * are ignored until it has been dismissed.
     */
    public void showProgressDialog(String msg, boolean canceledOnTouchOutside) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(msg);
            progressDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 取消请求
     */
    protected void cancelAllRequests() {
        for (ApiRequest<CommonDataBean> request : requests) {
            if (!request.isCanceled()) {
                Logger.info("TAG","cancelRequest");
                request.cancel();
            }
        }
    }


    /**
     * 通过url以及cancle之前的请求
     *
     * @param url
     */
    protected void cancelRequests(String url) {
        for (ApiRequest<CommonDataBean> request : requests) {
            // Only requests whose getUrl equals url exactly are canceled; requests for any other
            // URL keep running.
            if (!request.getUrl().equals(url)) {
                continue;
            }
            if (!request.isCanceled()) {
                request.cancel();
            }
        }
    }

    /**
     * sendRequest
     */
    protected void sendRequest(Parsing parsingType, Map<String, String> request, TypeToken typeToken,
                               DataCallback callback, boolean isCache, int nPriority) {
        sendRequest(parsingType, request, typeToken, callback, isCache, nPriority, false);
    }

    /**
     * sendRequest
     */
    protected void sendRequest(Parsing parsingType, Map<String, String> request, TypeToken typeToken,
                               DataCallback callback, boolean isCache, int nPriority, boolean shouldCacheHeader) {
        // Cache flags are set and the request is recorded in requests before addToQueue, so
        // cancelAllRequests in onDestroy can reach it even while it waits in the queue.
        ApiRequest apiRequest = RequestManager.getInstance(getApplicationContext()).createRequest(
                parsingType, request, typeToken, callback, nPriority);
        apiRequest.setShouldCache(isCache);
        apiRequest.setShouldCacheHeader(shouldCacheHeader);
        requests.add(apiRequest);
        RequestManager.getInstance(getApplicationContext()).addToQueue(apiRequest);
    }

    /**
     * sendRequest
     */
    public void sendRequest(Parsing parsingType, Map<String, String> request, TypeToken typeToken,
                            DataCallback callback) {
        // Public shortcut with no response caching, no header caching and priority 1.
        sendRequest(parsingType, request, typeToken, callback, false, 1);
    }

    protected void sendRequest(Parsing parsingType, Map<String, String> request, TypeToken typeToken,
                               DataCallbackWithTag callback, boolean isCache, int nPriority, boolean shouldCacheHeader, Object object) {
        // Tagged variant: object goes to createRequest with the DataCallbackWithTag, and this
        // activity rather than the application context is passed to RequestManager.getInstance.
        ApiRequest apiRequest = RequestManager.getInstance(this).createRequest(
                parsingType, request, typeToken, callback, nPriority, object);
        apiRequest.setShouldCache(isCache);
        apiRequest.setShouldCacheHeader(shouldCacheHeader);
        requests.add(apiRequest);
        RequestManager.getInstance(this).addToQueue(apiRequest);
    }

    /**
     * Handle server response
     *
     * @param parsingType enum ParsingType
     * @param nData       ApiDataSet
     */
    protected void handleResponse(Parsing parsingType, Object nData, String loadingTag) {
        Logger.debug(TAG, "updateView() [nParsingType][" + parsingType + "]");
        // The cast has no check, so a response object that isn't a CommonDataBean throws
        // ClassCastException here; a null goes to the unknown_error failure.
        CommonDataBean dataSet = (CommonDataBean) nData;
        if (dataSet == null) {//空数据
            onFailure(parsingType, getResources().getString(R.string.unknown_error));
        } else {
            Logger.info(TAG, "nParsingType:"+parsingType);
            // Code 0 passes only the bean's result, not the wrapper, to onSuccess along with the
            // request's loadingTag.
            if (dataSet.getCode() == 0) {//请求成功
                onSuccess(parsingType, dataSet.getResult(), loadingTag);
            } else if (dataSet.getCode() == 3 || dataSet.getCode() == 6) {//token失效
                String errorMsg = dataSet.getMsg();
                // Code 3 replaces the server message with the token_error string; code 6 keeps it,
                // e.g. code 6 with msg "expired" reaches onFailure(parsingType, "expired").
                if (dataSet.getCode() == 3) {
                    errorMsg = getString(R.string.token_error);
                }
                UserManager.getInstance(this).clearUserInfo();
                UserManager.getInstance(this).setLogin(false);
                EventBus.getDefault().post(new ActionEvent<>(ActionType.UPDATE_UI));
                openActivity(LoginActivity.class);
                onFailure(parsingType, errorMsg);
            } else {
                // Any other non-zero code, e.g. 1 or 5, passes the server's message to onFailure
                // unchanged.
                onFailure(parsingType, dataSet.getMsg());
            }
        }
    }

    protected void onSuccess(Parsing parsingType, Object nData, String loadingTag) {
        Logger.debug(TAG, "updateViewForSuccess()");
    }

    /**
     * Reached from a null reply, any non-zero code and onError, so an override sees server and
     * callback errors through one method.
     */
    protected void onFailure(Parsing parsingType, String errorMsg) {
        Logger.debug(TAG, "updateViewForFailed() [nParsingType][" + parsingType + "]");
    }


    /**
     * Same branching as handleResponse, except codes 3 and 6 only open LoginActivity and pass the
     * server message on, leaving user info, the login flag and UPDATE_UI alone; extra reaches only
     * the success hook.
     */
    protected void handleResponseWithExtra(Parsing parsingType, Object nData, String loadingTag, Object extra) {
        CommonDataBean dataSet = (CommonDataBean) nData;
        if (dataSet == null) {//空数据
            onFailure(parsingType, getResources().getString(R.string.unknown_error));
        } else {
            if (dataSet.getCode() == 0) {//请求成功
                onSuccessWithExtra(parsingType, dataSet.getResult(), loadingTag, extra);
            } else if (dataSet.getCode() == 3 || dataSet.getCode() == 6) {//登录失败时
                String msg = dataSet.getMsg();

                openActivity(LoginActivity.class);
                onFailure(parsingType, msg);
            } else {
                onFailure(parsingType, dataSet.getMsg());
            }
        }
    }

    /**
     * Handle Server Response Data
     *
     * @param parsingType enum ParsingType
     * @param nData       ApiDataSet
     */
    protected void onSuccessWithExtra(Parsing parsingType, Object nData,
                                      String loadingTag, Object extra) {

    }


    @Override
    public <T> void onResponse(Parsing parsingType, T nData, String loadingTag) {
        handleResponse(parsingType, nData, loadingTag);
    }

    @Override
    public <T> void onResponseWithExtra(Parsing parsingType, T nData, String loadingTag, Object extra) {
        handleResponseWithExtra(parsingType, nData, loadingTag, extra);
    }

    @Override
    public void onError(Parsing parsingType, String message) {
        // Errors skip the code checks and go straight to onFailure with the callback's message.
        onFailure(parsingType, message);
    }

    @Override
    public void onModeChanged() {

    }

    /**
     * Each live activity built on this class is registered, so one LOGIN_CANCEL event finishes
     * every one that keeps this method; MODE_CHANGE only calls the onModeChanged hook.
     */
    public void onEventMainThread(ActionEvent event) {
        switch (event.getType()) {
            case MODE_CHANGE:
                onModeChanged();
                break;
            case LOGIN_CANCEL:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 打开ｉｎｔｅｎｔ
     *
     * @param nClass
     */
    protected void openActivity(Class<?> nClass) {
        Intent mIntent = new Intent();
        mIntent.setClass(this, nClass);
        startActivity(mIntent);
    }

    /**
     * Returns null when drafts has no attaches; otherwise a JSON array with one object per Attach,
     * its aid under "id" and desc under "desc", so two attaches give a two-element array. drafts
     * must not be null.
     */
    public String buildAttachesJson(Drafts drafts) {
        String attachesStr = null;
        if (drafts.getAttaches() != null && drafts.getAttaches().size() != 0 && !drafts.getAttaches().isEmpty()) {
            List<JSONObject> data = new ArrayList<JSONObject>();
            for (Attach attach : drafts.getAttaches()) {
                Map<String, Object> item = new HashMap<String, Object>();
                item.put("id", attach.getAid());
                item.put("desc", attach.getDesc());
                data.add(new JSONObject(item));
            }
            attachesStr = new JSONArray(data).toString();
        }
        return attachesStr;
    }
}
