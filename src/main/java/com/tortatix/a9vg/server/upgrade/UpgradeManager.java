/*
 * Drives the update flow from the UI side. It starts UpgradeService with an action code and itself
 * as the result receiver, then turns the results that come back into listener callbacks. A check
 * compares the returned Upgrade with the installed version code and chooses a mandatory prompt, an
 * optional prompt, no prompt, or already-latest. The optional prompt appears at most once a day
 * unless the check is forced, and the check date is recorded in SharedPreferences. The static
 * checking flag is shared by all instances and blocks a second check until a result arrives or
 * cancelCheck clears it.
 */
package com.tortatix.a9vg.server.upgrade;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.androidplus.net.NetworkUtil;
import com.androidplus.os.ResultClient;
import com.androidplus.util.StringUtil;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.util.AppVersionHelper;
import com.tortatix.a9vg.util.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EventListener;
import java.util.List;

public class UpgradeManager extends ResultClient {

	private static final String TAG = "UpgradeManager";

	public static final int RESULT_CHECK_COMPLETE = 1;
	public static final int RESULT_ERROR = 2;
	public static final int RESULT_DOWNLOAD_COMPLETE = 3;
	public static final int ACTION_CHECK = 1;
	public static final int ACTION_CANCEL = 2;
	public static final int ACTION_OPEN_URL = 3;
	public static final int ACTION_DOWNLOAD = 4;
	public static final int ERROR_NETWORK = 1;
	public static final int ERROR_PARSE = 2;
	public static final int ERROR_DOWNLOAD = 3;
	public static final int ERROR_UNKNOWN = 4;

	public static final int[] VALID_RESULT_CODES = { RESULT_CHECK_COMPLETE, RESULT_ERROR, RESULT_DOWNLOAD_COMPLETE };

	public static final String EXTRA_APK_PATH = "apkPath";
	public static final String EXTRA_TOTAL = "total";
	public static final String EXTRA_READ = "read";
	public static final String EXTRA_ACTION = "action";
	public static final String EXTRA_RECEIVER = "receiver";
	public static final String EXTRA_UPGRADE = Upgrade.KEY_UPGRADE;
	public static final String PREF_CHECK_DATE = "CheckDate";//当前日期
	public static final String EXTRA_URL = "url";
	public static final String EXTRA_ERROR = "error";

	/**
	 * This is static, so every manager in the process sees the same in-progress state. It is
	 * volatile so cancelCheck and the result callbacks see writes made on other threads.
	 */
	private static volatile boolean checking = false;

	/**
	 * Remembered from the last checkUpdate call and read only when RESULT_CHECK_COMPLETE arrives.
	 */
	private boolean forceCheck = false;
	private Context context;

	private OnDownloadListener downloadListener;
	private OnErrorListener errorListener;
	private OnProgressListener progressListener;
	private OnCheckListener checkListener;
	private SharedPreferences prefs;

	public interface OnDownloadListener extends EventListener {
		public void onDownloadComplete(String apkPath);
	}

	public interface OnErrorListener extends EventListener {
		public void onError(int code);
	}

	public interface OnProgressListener extends EventListener {
		public void onProgress(int total, int completed);
	}

	public interface OnCheckListener extends EventListener {
		public void onCheckStart();

		public void onCheckFinish();

		public void onAlreadyLatest();

		public void onNoPrompt();

		public void onNewVersion(Upgrade upgrade, boolean isMandatory);
	}

	public UpgradeManager(Context context) {
		// new Handler() binds to the calling thread's Looper, so the manager must be built on a
		// thread that has one, such as the main thread.
		super(new Handler(), VALID_RESULT_CODES);
		if (this.context == null) {
			this.context = context.getApplicationContext();
		}
		prefs = this.context.getSharedPreferences(Upgrade.KEY_UPGRADE, Context.MODE_PRIVATE);//获得一对象
	}

	/**
	 * 检查版本更新
	 *
	 * @param forceCheck 是否强制检查，强制检查时即使今天已检查过也提示更新
	 */
	public boolean checkUpdate(boolean forceCheck) {
		boolean canChecked = false;
		if (NetworkUtil.getInstance(context).getNetworkType() == -1) {
			ToastUtil.getInstance(context).show(context.getResources().getString(R.string.net_disconnect));
		} else {
			this.forceCheck = forceCheck;
			//同步锁
			synchronized (UpgradeManager.class) {
				// The test and the set happen together under the class lock, so two managers
				// cannot both start a check.
				if (!checking) {
					checking = true;
					canChecked = true;
					context.startService(buildIntent(ACTION_CHECK, true));
					checkListener.onCheckStart();
				}
			}
		}
		return canChecked;
	}

	public void cancelCheck() {
		// A cancel is sent only while a check is running. It carries no receiver because no result
		// is expected from it.
		if (checking) {
			checking = false;
			context.startService(buildIntent(ACTION_CANCEL, false));
		}
	}

	private Intent buildIntent(int action, boolean withReceiver) {
		Intent service = new Intent(context, UpgradeService.class);
		service.putExtra(EXTRA_ACTION, action);
		// Passing the manager as the receiver lets the service send its results back to
		// onReceiveResult.
		if (withReceiver) service.putExtra(EXTRA_RECEIVER, this);
		return service;
	}

	public void openRemoteUrl(String url) {
		if (StringUtil.isNullOrEmpty(url)) {
			throw new RuntimeException("empty remote url");
		}
		// checking stays true if no activity can open the URL. It is then cleared only when the
		// service's download result or error arrives.
		checking = true;
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		List<ResolveInfo> appList = context.getPackageManager().queryIntentActivities(intent, 0);
		// FLAG_ACTIVITY_NEW_TASK is needed because the context is the application context, not an
		// Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (appList.size() > 0) {
			context.startActivity(intent);
			checking = false;
		} else {
			// No installed app handles the URL, so the service downloads it and reports
			// RESULT_DOWNLOAD_COMPLETE or RESULT_ERROR here.
			Intent service = buildIntent(ACTION_OPEN_URL, true);
			service.putExtra(EXTRA_URL, url);
			service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startService(service);
		}
	}

	public void installApk(String storeUrl) {
		if (StringUtil.isNullOrEmpty(storeUrl)) {
			throw new RuntimeException("empty storage url");
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Opens the local file as a file Uri with the APK MIME type, so the system package
		// installer handles it.
		intent.setDataAndType(Uri.fromFile(new File(storeUrl)),
				"application/vnd.android.package-archive");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		switch (resultCode) {
			case RESULT_CHECK_COMPLETE://检查结束
				//取消检查的变量
				checking = false;
				checkListener.onCheckFinish();
				Upgrade upgrade = resultData.getParcelable(EXTRA_UPGRADE);
				int currentVersionCode = AppVersionHelper.getVersionCode(context);
				if (upgrade.getNewVersionCode() > currentVersionCode) {
					//是否是坏版本
					boolean isBadVersion = false;
					// For "12,15," split drops the trailing empty entry, and empty entries in the
					// middle are skipped. Every other entry must be an integer, or
					// Integer.parseInt throws.
					String[] bad_version = upgrade.getBadVersion().split(",");
					for (String bad_version_code : bad_version) {
						if (StringUtil.isNullOrEmpty(bad_version_code)) continue;
						int bad_version_code_local = Integer.parseInt(bad_version_code);//坏版本号
						if (currentVersionCode == bad_version_code_local) {
							isBadVersion = true;
							break;
						}
					}
					if (checkListener != null) {
						// Example: installed 20, minimum 22, newest 25 is mandatory. Installed 20,
						// minimum 18 with bad list "19,20" is also mandatory. The check date is
						// not written on this path.
						if (isBadVersion || upgrade.getMinVersionCode() > currentVersionCode) {
							checkListener.onNewVersion(upgrade, true);//强制更新
						} else {
							//强制检查或今天尚未检查时提示更新
							if (forceCheck || !getTodayDate().equals(prefs.getString(PREF_CHECK_DATE, ""))) {
								checkListener.onNewVersion(upgrade, false);
							} else {
								checkListener.onNoPrompt();
							}
							// Recording today means a later unforced check on the same date
							// reaches onNoPrompt instead of prompting again.
							prefs.edit().putString(PREF_CHECK_DATE, getTodayDate()).commit();//commit data
						}
					}
				} else {
					// The newest version is not above the installed one, so the service is told to
					// stop. An equal code reports already-latest, and a lower code reports no
					// prompt.
					context.startService(buildIntent(ACTION_CANCEL, false));
					if (checkListener != null) {
						if (upgrade.getNewVersionCode() == currentVersionCode) {
							checkListener.onAlreadyLatest();
						} else {
							checkListener.onNoPrompt();
						}
					}
					prefs.edit().putString(PREF_CHECK_DATE, getTodayDate()).commit();
				}
				break;
			case RESULT_ERROR:
				checking = false;
				checkListener.onCheckFinish();
				if (errorListener != null) {
					errorListener.onError(resultData.getInt(EXTRA_ERROR));
				}
				break;
			case RESULT_DOWNLOAD_COMPLETE:
				checking = false;
				checkListener.onCheckFinish();
				if (downloadListener != null) {
					downloadListener.onDownloadComplete(resultData.getString(EXTRA_APK_PATH));
				}
				break;
			// Progress updates arrive under the ACTION_DOWNLOAD code and carry the total and read
			// counts.
			case ACTION_DOWNLOAD:
				if (progressListener != null) {
					progressListener.onProgress(resultData.getInt(EXTRA_TOTAL), resultData.getInt(EXTRA_READ));
				}
				break;
			default:
				break;
		}
	}

	public void setCheckListener(OnCheckListener listener) {
		this.checkListener = listener;
	}

	public void setDownloadListener(OnDownloadListener listener) {
		this.downloadListener = listener;
	}

	public void setErrorListener(OnErrorListener listener) {
		this.errorListener = listener;
	}

	public void setProgressListener(OnProgressListener listener) {
		this.progressListener = listener;
	}

	public boolean isCheckedToday() {
		return getTodayDate().equals(prefs.getString(PREF_CHECK_DATE, ""));
	}

	/**
	 * The date string uses the device's default time zone, so the once-a-day rule follows local
	 * calendar days.
	 */
	private static String getTodayDate() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

}
