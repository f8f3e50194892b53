package com.tortatix.a9vg.server.upgrade;

import android.content.Context;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.util.AppVersionHelper;
import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.util.ToastUtil;

/**
 * What the screens use of the update machinery (UpgradeManager, UpgradeService): check for a
 * newer version, tell whether one is known, and download and install it.
 */
public class UpgradeChecker {

	/** Told how a check ended. */
	public interface UpgradeListener {
		/** A newer version to offer the user; mandatory when the installed one must not stay. */
		void onNewVersion(Upgrade upgrade, boolean isMandatory);

		/** The check ended without an offer (not today again, up to date, or failed). */
		void onCheckFinish(boolean hasNewVersion);
	}

	private final Context context;
	private final UpgradeManager manager;
	private final UpgradeManager.OnErrorListener checkErrorListener;

	public UpgradeChecker(Context context, final UpgradeListener listener) {
		this.context = context.getApplicationContext();
		manager = new UpgradeManager(this.context);
		manager.setCheckListener(new UpgradeManager.OnCheckListener() {
			@Override
			public void onCheckStart() {
			}

			@Override
			public void onCheckFinish() {
			}

			@Override
			public void onAlreadyLatest() {
				if (listener != null) {
					listener.onCheckFinish(hasNewVersion());
				}
			}

			@Override
			public void onNoPrompt() {
				if (listener != null) {
					listener.onCheckFinish(hasNewVersion());
				}
			}

			@Override
			public void onNewVersion(Upgrade upgrade, boolean isMandatory) {
				if (listener != null) {
					listener.onNewVersion(upgrade, isMandatory);
				}
			}
		});
		checkErrorListener = new UpgradeManager.OnErrorListener() {
			@Override
			public void onError(int code) {
				if (listener != null) {
					listener.onCheckFinish(hasNewVersion());
				}
			}
		};
		manager.setErrorListener(checkErrorListener);
	}

	/** Asks the server; force: offer a newer version even if it was offered today. */
	public void checkUpdate(boolean force) {
		manager.setErrorListener(checkErrorListener);
		manager.checkUpdate(force);
	}

	/** Whether the last check named a version newer than the installed one. */
	public boolean hasNewVersion() {
		Upgrade upgrade = UpgradeStore.load(context);
		return upgrade != null && upgrade.getNewVersionCode() > AppVersionHelper.getVersionCode(context);
	}

	public boolean isUpdateAvailable() {
		return hasNewVersion();
	}

	/** Downloads the newest APK (or opens its address in a browser) and installs it. */
	public void download() {
		Upgrade upgrade = UpgradeStore.load(context);
		if (upgrade == null || StringUtils.isEmpty(upgrade.getApkUrl())) {
			ToastUtil.getInstance(context).show(context.getString(R.string.upgrade_download_failed));
			return;
		}
		manager.setDownloadListener(new UpgradeManager.OnDownloadListener() {
			@Override
			public void onDownloadComplete(String apkPath) {
				manager.installApk(apkPath);
			}
		});
		manager.setErrorListener(new UpgradeManager.OnErrorListener() {
			@Override
			public void onError(int code) {
				ToastUtil.getInstance(context).show(context.getString(R.string.upgrade_download_failed));
			}
		});
		ToastUtil.getInstance(context).show(context.getString(R.string.upgrade_downloading));
		manager.openRemoteUrl(upgrade.getApkUrl());
	}
}
