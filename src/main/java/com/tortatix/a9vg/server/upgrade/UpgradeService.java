/*
 * Runs the update work in the background for UpgradeManager. For a cancel, onPreHandleIntent shuts
 * the service down; for other actions it stores the intent's receiver, and onHandleIntent then
 * does the network work and reports through sendResult. A check fetches the config with
 * Downloader, falls back to the copy kept by UpgradeStore, and records the APK size before
 * reporting RESULT_CHECK_COMPLETE. An open-URL action downloads the APK with Apache HttpClient.
 * The receiver field is shared, so each new check or open-URL intent changes where later results
 * go.
 */
package com.tortatix.a9vg.server.upgrade;

import android.content.Intent;
import android.os.Bundle;

import com.androidplus.os.ConcurrentIntentService;
import com.androidplus.os.ResultClient;
import com.androidplus.util.LogUtils;
import com.tortatix.a9vg.util.StringUtils;

import java.io.IOException;
import java.util.Timer;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;

public class UpgradeService extends ConcurrentIntentService {

	public UpgradeService() {
		super(TAG, false);
	}

	int attempts = 0;
	Timer timeoutTimer = new Timer();

	private ResultClient receiver;
	private static final String TAG = "UpgradeManager";
	@Override
	protected boolean onPreHandleIntent(Intent intent) {
		boolean result = false;
		final int action = intent.getIntExtra(UpgradeManager.EXTRA_ACTION, 0);
		switch (action) {
			case UpgradeManager.ACTION_CHECK:
				receiver = intent.getParcelableExtra(UpgradeManager.EXTRA_RECEIVER);
				result = true;
				break;
			case UpgradeManager.ACTION_CANCEL:
				// A cancel stores no receiver and returns false.
				finishWork();
				break;
			default:
				// An OPEN_URL intent brings its own receiver, which its download result goes to.
				receiver = intent.getParcelableExtra(UpgradeManager.EXTRA_RECEIVER);
				result = true;
				break;
		}
		return result;
	}

	/**
	 * 获取最新版本信息
	 *
	 * @return:成功：true 或 失败 false
	 */
	private boolean fetchUpgradeInfo(Bundle resultBundle) {
		boolean result = true;
		Downloader downloader = new Downloader(getApplicationContext());
		Upgrade upgrade = downloader.checkUpgrade();
		if (upgrade != null) {//获取成功则保存到本地
			UpgradeStore.save(UpgradeService.this, upgrade);
		} else {//获取失败则读取本地保存的信息
			upgrade = UpgradeStore.load(UpgradeService.this);
		}
		if (upgrade == null) {
			result = false;
		} else {
			resultBundle.putParcelable(UpgradeManager.EXTRA_UPGRADE, upgrade);
		}
		return result;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		final int action = intent.getIntExtra(UpgradeManager.EXTRA_ACTION, 0);
		Bundle resultBundle;
		switch (action) {
			case UpgradeManager.ACTION_CHECK:
				resultBundle = new Bundle();
				try {
					if (fetchUpgradeInfo(resultBundle)) {//这里获取当前最新Apk信息并写入本地
						//更新Upgrade信息
						Upgrade newUpgrade = UpgradeStore.load(this);
						if (!StringUtils.isEmpty(newUpgrade.getApkUrl())) {
							// If the size request throws, the catch below reports ERROR_NETWORK
							// and stops the service, and RESULT_CHECK_COMPLETE is not sent.
							Long apkSize = fetchApkSize(newUpgrade.getApkUrl());
							UpgradeStore.saveApkSize(this, apkSize);
						}
						this.sendResult(UpgradeManager.RESULT_CHECK_COMPLETE, resultBundle);
					} else {
						resultBundle.putInt(UpgradeManager.EXTRA_ERROR, UpgradeManager.ERROR_NETWORK);
						this.sendResult(UpgradeManager.RESULT_ERROR, resultBundle);
					}
				} catch (Exception e) {
					resultBundle.putInt(UpgradeManager.EXTRA_ERROR, UpgradeManager.ERROR_NETWORK);
					this.sendResult(UpgradeManager.RESULT_ERROR, resultBundle);
					LogUtils.e("ConcurrentIntentService", e.getMessage() + "");
					finishWork();
				}
				break;
			case UpgradeManager.ACTION_OPEN_URL:
				resultBundle = new Bundle();
				try {
					if (downloadApk(intent.getStringExtra(UpgradeManager.EXTRA_URL), resultBundle)) {//下载apk
						this.sendResult(UpgradeManager.RESULT_DOWNLOAD_COMPLETE, resultBundle);
					} else {
						resultBundle.putInt(UpgradeManager.EXTRA_ERROR, UpgradeManager.ERROR_NETWORK);
						this.sendResult(UpgradeManager.RESULT_ERROR, resultBundle);
					}
				} catch (IOException e) {
					// An I/O failure is reported as ERROR_PARSE, while a false return from
					// downloadApk is reported as ERROR_NETWORK. The finally block stops the
					// service in every case.
					resultBundle.putInt(UpgradeManager.EXTRA_ERROR, UpgradeManager.ERROR_PARSE);
					this.sendResult(UpgradeManager.RESULT_ERROR, resultBundle);
					LogUtils.e("ConcurrentIntentService", e.getMessage() + "");
				} finally {
					finishWork();
				}
				break;
			default:
				LogUtils.e("ConcurrentIntentService", "Unsupported action");
				finishWork();
				break;
		}
	}

	/**
	 * Setting the timer to null lets onDestroy skip cancelling it a second time.
	 */
	private void finishWork() {
		this.cancel();
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
			timeoutTimer = null;
		}
		this.stopSelf();
	}

	@Override
	public void onDestroy() {
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
		}
		super.onDestroy();
	}

	private void sendResult(int code, Bundle data) {
		LogUtils.d("ConcurrentIntentService", String.valueOf(code));
		// With no receiver stored, the result is only logged and then dropped.
		if (receiver != null) {
			receiver.send(code, data);
		}
	}

	private Long fetchApkSize(String apkUrl) throws IOException {
		HttpClient httpClient = new DefaultHttpClient();
		HttpParams httpParams = httpClient.getParams();
		// The socket read timeout is 20000 ms and the connect timeout is 10000 ms. downloadApk
		// uses the same values.
		httpParams.setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
		httpParams.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
		HttpGet httpGet = new HttpGet(apkUrl);
		return httpClient.execute(httpGet, new ApkSizeHandler(this));
	}

	private boolean downloadApk(String downloadURL, Bundle resultBundle) throws IOException {
		HttpClient httpClient = new DefaultHttpClient();
		HttpParams httpParams = httpClient.getParams();
		httpParams.setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
		httpParams.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
		HttpGet httpGet = new HttpGet(downloadURL);
		return httpClient.execute(httpGet, new ApkDownloadHandler(this, resultBundle));
	}
}
